/*
 * Upgrade step for a stored config: convert edits the Config and returns the version string it now
 * matches.
 */
package ValviNia.Config;

public interface Version
{
	public String convert(Config c);
}
