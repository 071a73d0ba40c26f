package ValviNia;

import unnamed.MapColor;
import unnamed.acn;

//------------------------------ B E A M   M A T E R I A L S
class BeamMat extends acn
{
	public BeamMat()
	{
		super(MapColor.airColor);
	}
	
	public boolean isReplaceable()
	{
		return true;
	}
	
	public boolean getIsTranscluent()
	{
		return true;
	}
	
	public boolean isSolid()
	{
		return false;
	}
}
