package com.mirevo.jdbc.txt;

/**
 * Splits a string into the tokens between delimiter characters, skipping empty tokens; nextToken
 * throws NoSuchElementException after the last one.
 */
public class StringTokenizer
{
	java.util.StringTokenizer st;

	public StringTokenizer(String s, String delims)
	{
		st = new java.util.StringTokenizer(s, delims);
	}

	public String nextToken()
	{
		return st.nextToken();
	}
}
