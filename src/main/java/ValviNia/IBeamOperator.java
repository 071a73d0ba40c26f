package ValviNia;

import unnamed.nn;

/**
 * Hooks that decide how a beam segment acts on what it meets.
 */
public interface IBeamOperator
{
    public int hitsEntity(BeamSegment beam, nn entity, boolean first);
    public int hitsBlock(BeamSegment beam, int damage);

    public boolean blockedByEntity(BeamSegment beam, nn entity);
    public boolean blockedByBlock(BeamSegment beam, int damage);
    
    public int getLightLevel(BeamSegment beam);
    
    /**
     * Tells the beam operator that the entity / block that has been causing beam damage has been removed
     */
    public void obstacleRemoved(BeamSegment beam, int damage);
    
    public boolean instantReplace(BeamSegment beam, int damage);

    public int alpha(BeamSegment beam);
    
    public int thickness(BeamSegment beam);
}
