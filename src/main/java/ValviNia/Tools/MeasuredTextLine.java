/*
 * Pairs a line of sensor text with its display color; the one-argument constructor defaults to
 * Color.BLACK.
 */
package ValviNia.Tools;

import ValviNia.Color;

public class MeasuredTextLine
{
    public String text;
    public Color color;

    public MeasuredTextLine(String t)
    {
        this.text = t;
        this.color = Color.BLACK;
    }
    
    public MeasuredTextLine(String t, Color c)
    {
        this.text = t;
        this.color = c;
    }
    
}
