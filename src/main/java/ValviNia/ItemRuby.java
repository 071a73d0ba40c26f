/*
 * A plain item whose constructor stores the given texture in bS and whose sprites come from
 * /ValviNia/sprites.png.
 */
package ValviNia;

import forge.ITextureProvider;

import unnamed.yr;

public class ItemRuby extends yr implements ITextureProvider
{
    public ItemRuby(int id, int texture)
    {
        super(id);
        bS = texture;
    }

    public String getTextureFile()
    {
        return "/ValviNia/sprites.png";
    }
}
