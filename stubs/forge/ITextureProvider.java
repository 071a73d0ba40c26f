// Stand-in for Forge's ITextureProvider: an item or block with its own texture sheet.
package forge;

public interface ITextureProvider
{
	String getTextureFile();
}
