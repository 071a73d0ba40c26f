// Stand-in for the host's marker of entities a beam ignores (IgnoredEntity).
package unnamed;

public interface IgnoredEntity
{
}
