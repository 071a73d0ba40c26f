/*
 * Eases from start to end along a sine curve; the summed delta is clamped at π/2, so next settles
 * on end.
 */
package ValviNia.LaserGui;

class Interp
{
	float start, end, delta;
	Interp(float s, float e)
	{
		start = s;
		end = e;
	}

	float next(float d)
	{
		delta+=d;
		if(delta>(Math.PI/2.0))
		{
			delta = (float)(Math.PI/2.0);
		}

		return (float)(start+(end-start)*Math.sin(delta));
	}

	boolean atEnd()
	{
		return Math.abs(delta-(float)(Math.PI/2.0))<0.00001;
	}
}
