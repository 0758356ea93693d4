package com.belbevo.common;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The start: plays the Lua script's part, as the engine's bridge would. Each line of the file
 * named by -Dscript is one call, "Class.method" and its arguments: "DYLoginMgr.login {} 2" or
 * "DYADMgr.show banner". After each call the main looper runs what is due within one second.
 * Prints "> call", "= return value" and "< listener callback".
 */
public class ScriptRunner extends ScriptTestBase {
	@Test
	public void run() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			String[] words = line.split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			int dot = words[0].indexOf('.');
			Class<?> mgr = Class.forName("com.belbevo.common." + words[0].substring(0, dot));
			String name = words[0].substring(dot + 1);
			Object result;
			Method method;
			try {
				method = mgr.getMethod(name, String.class, int.class);
				int space = rest.lastIndexOf(' ');
				result = method.invoke(null, space < 0 ? "" : rest.substring(0, space), Integer.parseInt(rest.substring(space + 1)));
			} catch (NoSuchMethodException e) {
				method = mgr.getMethod(name, String.class);
				result = method.invoke(null, rest);
			}
			if (method.getReturnType() != void.class) {
				System.out.println("= " + result);
			}
			idle(1000);
			for (String callback : callbacks()) {
				System.out.println("< " + callback);
			}
		}
	}
}
