package ValviNia;

import unnamed.ali;

public interface ILaserReceiver
{
    //Called when a beam hit this blocks power receiver
    public boolean beamReceived(ali world, int x, int y, int z, BeamSegment beam);
    
    //Called when a beam stops hitting this blocks power receiver
    public void beamRemoved(ali world, int x, int y, int z, BeamSegment beam);
    
}
