/*
 * Pairs a texture index with a display name; Lens.frames holds one Frame for each frame block.
 */
package ValviNia;

public class Frame
{
    public int texture;
    public String name;

    public Frame(int t, String n)
    {
        texture = t;
        name = n;
    }
}
