package com.mirevo.util;

import java.io.PrintStream;

import jet.Resource;

/**
 * Static log with levels 1 fatal, 2 error, 3 warn, 4 info, 5 debug, 6 detail. A message is written to
 * System.err when its level is at most the current level (system property "jrlog.level", default 3).
 */
public class JRLog
{
	public static int level = Integer.getInteger("jrlog.level", 3).intValue();

	public static boolean isAd()
	{
		return level >= 6;
	}

	public static boolean isError(int lvl)
	{
		return lvl <= level;
	}

	public static boolean isTrace(int lvl)
	{
		return lvl <= level;
	}

	public static void error(int lvl, Object msg)
	{
		error(lvl, msg, null);
	}

	public static void error(int lvl, Object msg, Throwable t)
	{
		if (isError(lvl))
			write("ERROR(" + lvl + ") ", msg, t);
	}

	// the message is the code's entry in the error bundle, formatted with args
	public static void error(int lvl, int code, String[] args, Exception e)
	{
		if (isError(lvl))
			write("ERROR(" + lvl + ") ", Resource.getError(code, args, null, "resource/JRError"), e);
	}

	public static void trace(int lvl, Object msg)
	{
		trace(lvl, msg, null);
	}

	public static void trace(int lvl, Object msg, Throwable t)
	{
		if (isTrace(lvl))
			write("TRACE(" + lvl + ") ", msg, t);
	}

	public static void print(String s)
	{
		System.err.println(s);
	}

	private static void write(String head, Object msg, Throwable t)
	{
		PrintStream out = System.err;
		out.println(head + msg);
		if (t != null)
			t.printStackTrace(out);
	}
}
