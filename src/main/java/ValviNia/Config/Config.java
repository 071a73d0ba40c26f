/*
 * Keeps a line-based key = value configuration file in memory so it can be read, edited and
 * written back with its comments, blank lines and layout intact. Loading passes each line to
 * parseLine, which stores the raw text in order. For a property line it also links that text to a
 * parsed Property, both by the line itself and by the property's name. Getters and setters work on
 * those Property objects, append a new line when a key is missing, and flag edits as changed.
 * createConfig rebuilds the text line by line, letting each changed Property splice its new value
 * into its own line. save writes the result to the path recorded by the last load.
 */
package ValviNia.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

import unnamed.pb;
import unnamed.ModLoader;
import unnamed.mod_ValviNia;

public class Config
{
	/**
	 * Path that save writes to. load sets it to a path under the Minecraft directory, and
	 * loadCustom sets it to the raw resource name.
	 */
	private String file;

	/**
	 * Registers a converter keyed by the version string it upgrades from, for load(String, String)
	 * to chain. A null key is allowed and catches files whose version is missing or unregistered.
	 */
	public void addVersion(String vstring, Version version)
	{
		versions.put(vstring, version);
	}

	/**
	 * Comment and blank lines are kept verbatim, and lines that Property.parse rejects are dropped
	 * entirely. A line that repeats a name already known is kept as plain text, so it is written
	 * back unchanged and never read as a property.
	 */
	public void parseLine(String line)
	{
		if(isLineComment(line) || isLineEmpty(line))
		{
			lines.add(line);
		}else{
			Property p = Property.parse(line);
			if(p != null)
			{
				lines.add(line);
				if (properties.containsKey(p.name()))
				{
					System.out.println("Config error: Duplicate property definition.");
					System.out.println("--in line: " + line);				
				} else {
					properties.put(p.name(), p);
					// Lookup is by the exact line text, so two identical property lines share one
					// entry; createConfig uses this map to decide which lines to rewrite.
					lineprops.put(line, p);
				}
			}
		}
	}

	public void addLine(String comment)
	{
		lines.add(comment);
	}

	/**
	 * Inserts the text just before the first line that holds the named property; nothing is added
	 * if the name is not found.
	 */
	public void insertLine(String name, String comment)
	{
		Property p;

		for(int i = 0; i < lines.size(); i++)
		{
			p = (Property)lineprops.get(lines.get(i));
			if(p != null && p.name().equals(name))
			{
				lines.add(i, comment);
				break;
			}
		}
	}

	/**
	 * Runs the same search as insertLine but places the text right after the property's line.
	 */
	public void insertLineAfter(String name, String comment)
	{
		Property p;

		for(int i = 0; i < lines.size(); i++)
		{
			p = (Property)lineprops.get(lines.get(i));
			if(p != null && p.name().equals(name))
			{
				lines.add(i + 1, comment);
				break;
			}
		}
	}

	public Property getProperty(String name)
	{
		return (Property)properties.get(name);
	}

	/**
	 * Joins all kept lines with the platform line separator; property lines go through
	 * Property.update, which alters the text only when the property is flagged changed.
	 */
	public String createConfig()
	{
		StringBuilder ret = new StringBuilder();
		Property p;
		String sep = System.getProperty("line.separator");

		for(String line : (List<String>)lines)
		{
			p = (Property)lineprops.get(line);
			if(p != null)
			{
				ret.append(p.update(line)).append(sep);
			}else{
				ret.append(line).append(sep);
			}
		}

		return ret.toString();
	}

	/**
	 * Reports whether the nearest non-blank line above the named property is a comment. For
	 * example, the lines '# speed', '' and 'speed = 5' give true, while another property directly
	 * above gives false. A missing name, or reaching the top of the file, gives false.
	 */
	public boolean preComment(String name)
	{
		Property p;
		boolean matched = false;
		int i;

		for(i = 0; i < lines.size(); i++)
		{
			p = (Property)lineprops.get(lines.get(i));
			if(p != null && p.name().equals(name))
			{
				matched = true;
				break;
			}
		}

		if(matched)
		{
			for(int a = i - 1; a >= 0; a--)
			{
				if(isLineComment((String)lines.get(a)))
				{
					return true;
				}else if(!isLineEmpty((String)lines.get(a)))
				{
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * Mirrors preComment but checks the nearest non-blank line below the property.
	 */
	public boolean postComment(String name)
	{
		Property p;
		boolean matched = false;
		int i;

		for(i = 0; i < lines.size(); i++)
		{
			p = (Property)lineprops.get(lines.get(i));
			if(p != null && p.name().equals(name))
			{
				matched = true;
				break;
			}
		}

		if(matched)
		{
			for(int a = i + 1; a < lines.size(); a++)
			{
				if(isLineComment((String)lines.get(a)))
				{
					return true;
				}else if(!isLineEmpty((String)lines.get(a)))
				{
					return false;
				}
			}
		}

		return false;
	}

	/**
	 * Counts ';', '//' and '#' as comment starts once leading whitespace is trimmed.
	 */
	private boolean isLineComment(String line)
	{
		String tr = line.trim();
		return (tr.startsWith(";") || tr.startsWith("//") || tr.startsWith("#"));
	}

	private boolean isLineEmpty(String line)
	{
		return line.trim().isEmpty();
	}

	/**
	 * Appends the parsed lines to whatever is already held, so clear must be called first to
	 * reload from scratch. Returns false only when the file is missing; read errors are printed
	 * and passed to ModLoader.throwException.
	 */
	public boolean load(String filename)
	{
		file = Minecraft.getMinecraftDir().getPath() + '/' + filename;
		BufferedReader buf;
		FileReader fil;

		try
		{
			File f = new File(file);
			if(!f.exists())
			{
				return false;
			}
			fil = new FileReader(file);
			buf = new BufferedReader(fil);
			String s = null;
			while((s = buf.readLine()) != null)
			{
				parseLine(s);
			}
			fil.close();
		}catch(IOException e){
			System.out.println(e.getMessage());
			ModLoader.throwException("", e);
		}
		return true;
	}

	/**
	 * Reads a classpath resource through mod_ValviNia's class loader. Returns false when the
	 * resource is absent; read errors are only printed.
	 */
	public boolean loadCustom(String filename)
	{
		file = filename;
		BufferedReader buf;
		InputStreamReader fil;

		try
		{
			InputStream stream = mod_ValviNia.class.getClassLoader().getResourceAsStream(file);
			if(stream == null) return false;
			fil = new InputStreamReader(stream);
			buf = new BufferedReader(fil);
			String s = null;
			while((s = buf.readLine()) != null)
			{
				parseLine(s);
			}
			fil.close();
		}catch(IOException e){
			System.out.println(e.getMessage());
		}
		return true;
	}

	/**
	 * Loads the file, then upgrades it when 'Current version' differs from version. Each
	 * registered Version edits the config and returns the version it reached, and the loop
	 * continues while that string is a key. For example, converters for '1.0' returning '1.1' and
	 * for '1.1' returning '1.2' carry a '1.0' file through both steps. An absent or unregistered
	 * version starts from the null key. The new version is stored in memory but not saved.
	 */
	public void load(String filename, String version)
	{
		load(filename);

		String s;
		if(properties.containsKey("Current version"))
		{
			s = ((Property)properties.get("Current version")).get();
		}else{
			s = null;
		}

		if(s == null || !s.equals(version))
		{
			if(s != null && !versions.containsKey(s))
				s = null;
			while(versions.containsKey(s))
			{
				s = ((Version)versions.get(s)).convert(this);
			}

			setString("Current version", version);
		}
	}

	/**
	 * Creates any missing parent directories and the file itself, then overwrites it with
	 * createConfig output; any exception is only printed.
	 */
	public void save()
	{
		FileWriter fil;

		try
		{
			File f = new File(file);
			if(!f.exists())
			{
				f.getAbsoluteFile().getParentFile().mkdirs();
				f.createNewFile();
			}
			fil = new FileWriter(file);
			fil.write(createConfig());
			fil.close();
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}

	/**
	 * If the key exists but its value is not an integer, the value is replaced by def and flagged
	 * so save rewrites it. If the key is missing, 'name = def' is appended at the end with the
	 * name quoted when needed; parse strips the quotes, so the stored name still matches the key.
	 */
	public int getInt(String name, int def)
	{
		Property p = (Property)properties.get(name);
		if(p != null){
			if(!p.isInt()){
				System.out.println("Config error: " + name + " is expected to be of integer type.");
				p.setInt(def);
				p.changed = true;
			}return p.getInt();
		}

		parseLine(normalizeString(name) + " = " + def);
		if(properties.containsKey(name))
			((Property)properties.get(name)).changed = true;
		return def;
	}

	/**
	 * Reads through getInt, then clamps and writes back. For example, with min 1 and max 10, a
	 * stored 15 returns 10, and the line is saved as 10.
	 */
	public int getRange(String name, int min, int max, int def)
	{
		int i = getInt(name, def);
		if(i < min)
		{
			i = min;
			setInt(name, i);
		}else if(i > max)
		{
			i = max;
			setInt(name, i);
		}
		return i;
	}

	public boolean getBool(String name, boolean def)
	{
		Property p = (Property)properties.get(name);
		if(p != null){
			if(!p.isBool()){
				System.out.println("Config error: " + name + " is expected to be of boolean type.");
				p.setBool(def);
				p.changed = true;
			}return p.getBool();
		}

		parseLine(normalizeString(name) + " = " + def);
		if(properties.containsKey(name))
			((Property)properties.get(name)).changed = true;
		return def;
	}

	/**
	 * Returns the stored text with no type check; only a missing key falls back to def, which is
	 * appended and quoted if it holds spaces or comment markers.
	 */
	public String getString(String name, String def)
	{
		Property p = (Property)properties.get(name);
		if(p != null) return p.get();

		parseLine(normalizeString(name) + " = " + normalizeString(def));
		if(properties.containsKey(name))
			((Property)properties.get(name)).changed = true;
		return def;
	}

	/**
	 * Sets an existing property in place or appends a new line; either way the entry ends up
	 * flagged changed.
	 */
	public void setInt(String name, int value)
	{
		Property p = (Property)properties.get(name);
		if(p != null)
		{
			p.setInt(value);
		}else{
			parseLine(normalizeString(name) + " = " + value);
		}
		if(properties.containsKey(name))
			((Property)properties.get(name)).changed = true;
	}

	public void setBool(String name, boolean value)
	{
		Property p = (Property)properties.get(name);
		if(p != null)
		{
			p.setBool(value);
		}else{
			parseLine(normalizeString(name) + " = " + value);
		}
		if(properties.containsKey(name))
			((Property)properties.get(name)).changed = true;
	}

	public void setString(String name, String value)
	{
		Property p = (Property)properties.get(name);
		if(p != null)
		{
			p.set(value);
		}else{
			parseLine(normalizeString(name) + " = " + normalizeString(value));
		}
		if(properties.containsKey(name))
			((Property)properties.get(name)).changed = true;
	}

	/**
	 * Works like setString, except that a newly created line is moved from the end to the top of
	 * the file; an existing property just takes the new value.
	 */
	public void insert(String name, String value)
	{
		Property p = (Property)properties.get(name);
		if(p != null)
		{
			p.set(value);
		}else{
			parseLine(normalizeString(name) + " = " + normalizeString(value));
			String s = (String)lines.get(lines.size() - 1);
			if(lineprops.containsKey(s))
				((Property)lineprops.get(s)).changed = true;
			lines.remove(lines.size() - 1);
			lines.add(0, s);
		}
	}

	/**
	 * Clamps the value to the range 1 through pb.blocks.length - 1.
	 */
	public int getBlockID(String name, int def)
	{
		return getRange(name, 1, pb.blocks.length - 1, def);
	}

	/**
	 * Wraps the text in double quotes when it contains whitespace or comment markers, so
	 * Property.parse reads it back as a single token.
	 */
	private String normalizeString(String s)
	{
		if(s.contains(" ") || s.contains("\t") || s.contains("#") || s.contains("//") || s.contains(";"))
		{
			return '"' + s + '"';
		}else{
			return s;
		}
	}

	/**
	 * Empties the lines and both property maps; registered versions are kept.
	 */
	public void clear()
	{
		lines.clear();
		lineprops.clear();
		properties.clear();
	}

	/**
	 * Holds the file's lines in their original order, followed by any lines the setters append;
	 * createConfig writes them in exactly this order.
	 */
	private List lines = new LinkedList(); // list of strings
	private Map	 lineprops = new HashMap();	// map of line string to Property
	private Map	 properties = new HashMap();	// map of name to Property
	private Map versions = new HashMap();
}
