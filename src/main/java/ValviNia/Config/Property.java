/*
 * Holds one parsed 'name = value' entry, together with the character span its value occupied in
 * the source line. parse builds the entry by scanning the line with a small stage counter. The
 * recorded span lets update splice a changed value back into the original text, keeping the
 * surrounding spacing and any trailing comment. isInt caches the parsed integer for getInt to
 * reuse, and every setter drops that cache.
 */
package ValviNia.Config;

public class Property
{
	/**
	 * Set by Config when the value was edited; update rewrites the line only while this is true.
	 */
	public boolean changed = false;
	/**
	 * Integer cached by isInt; it is null after any setter, and getInt then parses value again.
	 */
	private Integer buffer;
	private String	name;
	private String 	value;
	/**
	 * Start index of the value in the source line, including an opening quote; valueEnd is the
	 * index just past the value.
	 */
	private int		valueStart;
	private int		valueEnd;

	public Property(String n, String v, int s, int e)
	{
		name = n;
		value = v;
		valueStart = s;
		valueEnd = e;
	}

	public String name() { return name; }
	public String get() { return value; }
	public boolean isInt()
	{
		try
		{
			buffer = Integer.parseInt(value);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
	public boolean isBool() { return (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")); }
	public int getInt() { return (buffer == null ? Integer.parseInt(value) : buffer.intValue()); }
	public boolean getBool() { return Boolean.parseBoolean(value); }
	public void set(String s) { value = s; buffer = null; }
	public void setInt(int i) { value = Integer.toString(i); buffer = null; }
	public void setBool(boolean b) { value = Boolean.toString(b); buffer = null; }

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
	 * Returns null for blank input, a line with no complete name = value, an unclosed quote, or
	 * non-comment text after the value. For example, 'speed = 5 // fast' gives name 'speed', value
	 * '5' and a span from 8 to 9.
	 */
	public static Property parse(String s)
	{
		if(s == null || s.length() == 0)
			return null;
		
		char[] c = s.toCharArray();

		/**
		 * stage: 0 = whitespace before name, 1 = name, 2 = whitespace before '=', 3 = '=', 4 = whitespace after '=', 5 = value
		 */
		String[] n = {"","",""};
		int stage = 0;
		int i = 0;
		int f = 0;
		boolean quote = false;
		// Scans at most 10000 characters of the line.
		while(i < 10000 && c.length > i) // not an elegant solution...
		{
			if(!quote)
			{
				// Even stages skip whitespace; the first other character advances the stage and is
				// examined again, and entering stage 5 records where the value starts.
				if((stage & 1) == 0)
				{ // whitespace
					if(Character.isWhitespace(c[i]))
					{
						i++;
						continue;
					}
					
					stage++;

					if(stage == 5)
						f = i;
					continue; // process this character again in the new stage
				}else{ // not whitespace
					// Outside quotes, '//' or ';' ends the scan, but '#' does not.
					if((i + 1 < c.length && c[i] == '/' && c[i + 1] == '/') || c[i] == ';')
						break;
				}
			}

			// Unquoted whitespace or '=' ends a name or value; in stage 3 only '=' is accepted,
			// and it is consumed.
			if((Character.isWhitespace(c[i]) || c[i] == '=') && !quote)
			{ // separator
				if(stage == 3) // if = expected!
				{
					if(c[i] != '=')
					{
						break;
					}
					stage++;
				}else{
					if(stage >= 5) // if end
					{
						break;
					}
					stage++;
					continue; // process this character again in the new stage
				}
			}else{ // text

				// Double quotes toggle quoting and are not kept; other characters go to n[0] for
				// the name and n[2] for the value, while n[1] only collects stray text in stage 3.
				if(c[i] == '"')
				{
					quote = !quote;
				}else{
					n[stage >> 1] += c[i];
				}
			}
			i++;
		}

		int e = i;

		if(quote)
		{
			System.out.println("Config error: Double quotes expected.");
			System.out.println("--in string: " + s);
			return null;
		}else if(stage < 5)
		{
			if(stage == 3){
				System.out.println("Config error: '=' expected.");
				System.out.println("--in string: " + s);
			}else if(stage == 0){
				//we are only at the beginning. It's ok.
			}else{
				System.out.println("Config error: Unknown parsing error.");
				System.out.println("--in string: " + s);
			}
			return null;
		}else if(i < c.length - 1)
		{
			for(; i < c.length; i++)
			{
				if(!Character.isWhitespace(c[i]))
					break;
			}
			if(i < c.length)
			{
				if(i < c.length - 1 && c[i] == '/' && c[i + 1] == '/')
				{
				}else if(c[i] == ';' || c[i] == '#')
				{
				}else{
					return null;
				}
			}
		}

		return new Property(n[0], n[2], f, e);
	}

	/**
	 * Replaces the recorded value span with the current value, quoted when needed; for example,
	 * 'speed = 5 // fast' set to 7 becomes 'speed = 7 // fast'.
	 */
	public String update(String s)
	{
		if(changed)
		{
			String left = s.substring(0, valueStart);
			String right = s.substring(valueEnd);

			return left + normalizeString(value) + right;
		}else{
			return s;
		}
	}
}
