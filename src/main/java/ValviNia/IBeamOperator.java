package ValviNia;

import unnamed.nn;

/**
 * Hooks that decide how a beam segment acts on what it meets.
 */
public interface IBeamOperator
{
    public int hitsEntity(BeamSegment beam, nn entity, boolean tick);
    public int hitsBlock(BeamSegment beam, int blockID);

    public boolean blockedByEntity(BeamSegment beam, nn entity);
    public boolean blockedByBlock(BeamSegment beam, int blockID);
    
    public int getLightLevel(BeamSegment beam);
    
    /**
     * Tells the beam operator that the entity / block that has been causing beam damage has been removed
     */
    public void obstacleRemoved(BeamSegment beam, int blockID);
    
    public boolean instantReplace(BeamSegment beam, int blockID);

    public int alpha(BeamSegment beam);
    
    public int thickness(BeamSegment beam);
}
