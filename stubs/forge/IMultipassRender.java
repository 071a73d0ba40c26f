// Stand-in for Forge's IMultipassRender: a block that chooses its render passes.
package forge;

public interface IMultipassRender
{
	boolean canRenderInPass(int pass);
}
