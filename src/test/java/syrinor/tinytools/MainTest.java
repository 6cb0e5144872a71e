package syrinor.tinytools;

import static org.junit.Assert.assertEquals;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	@Before
	public void clean() {
		// Makes each test start from the default config, so bindings saved by an earlier test
		// cannot leak in.
		new File("plugins/TinyTools/config.yml").delete();
	}

	// What the stand-in server prints for these lines
	static String run(String... l) throws Exception {
		// Output goes to a buffer and is restored once main returns at the end of the given lines.
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", l).getBytes()));
		System.setOut(new PrintStream(b, true, "UTF-8"));
		Bukkit.main(null);
		System.setOut(out);
		return b.toString("UTF-8");
	}

	@Test
	public void chat() throws Exception {
		// In the expected text &a becomes §a while &c stays, and the stub prints the formatted
		// line once per online player, in join order.
		assertEquals("""
			[Steve] [Member] Steve: \\o/ §aall &cyou
			[Bob] [Member] Steve: \\o/ §aall &cyou
			""", run("join Steve tinytools.chatcolor.a tinytools.chatformat.default", "join Bob", "chat Steve :) &aall &cyou"));
	}

	@Test
	public void commands() throws Exception {
		assertEquals("""
			Steve issued server command: /help 1
			CONSOLE issued server command: /tp Bob 0 64 0
			Bob moves at Vector[x=0.0, y=1.0, z=0.0]
			Bob issued server command: /spawn
			[Steve] <Steve> Hello, Bob!
			[Bob] <Steve> Hello, Bob!
			Steve issued server command: /greet Nobody x
			CONSOLE issued server command: /tp Bob 0 64 0
			Bob moves at Vector[x=0.0, y=1.0, z=0.0]
			""", run("join Steve tinytools.command.greet tinytools.command.setop", "join Bob tinytools.command.hub",
			"chat Steve /? 1", "chat Bob /hub", "chat Bob /spawn", "chat Steve /greet Bob", "chat Steve /greet Nobody x",
			"chat Steve /setop Bob true", "chat Bob /spawn"));
	}

	@Test
	public void blocks() throws Exception {
		// Steve's first click only sets the block that /bind targets; nothing is bound yet, so it
		// prints nothing.
		assertEquals("[Bob] Hi Bob\n", run("join Steve tinytools.command.bind", "join Bob", "click Steve world 1 64 2",
			"chat Steve /bind Steve MSG Hi <player>", "click Bob world 1 64 2"));
		// A new start reads the saved binding
		assertEquals("""
			[Steve] Hi Steve
			[Steve] No command is bound to that block
			""", run("join Steve tinytools.command.unbind", "click Steve world 1 64 2", "chat Steve /unbind", "chat Steve /unbind"));
	}

	@Test
	public void joinKickQuit() throws Exception {
		assertEquals("""
			[Steve] Welcome, Steve!
			[Steve] Steve was kicked: Spam
			[Bob] Steve was kicked: Spam
			[Steve] Steve left
			[Bob] Steve left
			""", run("join Steve tinytools.join.default tinytools.kick.default tinytools.quit.default", "join Bob",
			"kick Steve Spam", "quit Bob"));
	}
}
