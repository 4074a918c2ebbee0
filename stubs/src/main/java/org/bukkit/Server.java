// Stand-in of the Minecraft server API (Bukkit 1.8), not the real server: a console server that loads
// the plugins in plugins/, runs the scheduler and prints all that players receive.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: loader, console, scheduler, plugin manager and messenger. Tests drive it through the
 * same methods as the console lines.
 */
public class Server {

	static Server current;

	public final CommandSender console = new CommandSender("CONSOLE") {
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	/** Outgoing plugin channels registered by plugins. */
	public final Set<String> channels = new HashSet<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long ticks;

	private static class Handler {
		JavaPlugin plugin;
		Listener listener;
		Method method;
	}

	private static class Task {
		JavaPlugin plugin;
		Runnable runnable;
		long next;
		long period;
	}

	public Server() {
		current = this;
	}

	/** Runs in a server folder: loads plugins/*.jar, then reads console lines until "stop". */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		Thread clock = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
				server.tick(1);
			}
		});
		clock.setDaemon(true);
		clock.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.console(line.trim());
		}
		server.stop();
	}

	/** One console line: join, click, "player /command", or a command of the console. */
	public synchronized void console(String line) {
		String[] words = line.split(" +");
		try {
			if (line.isEmpty()) {
				return;
			} else if (words[0].equals("join")) {
				join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("click")) {
				click(words[1], Integer.parseInt(words[2]));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
			} else {
				command(console, line);
			}
		} catch (RuntimeException e) {
			System.out.println("Lines: join <player> [permission ...] | <player> /<command> [args] | click <player> <slot> | <command> [args] | stop (" + e + ")");
		}
	}

	/** Loads a plugin from a jar or a classes folder holding plugin.yml, and enables it. */
	public synchronized JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugins.add(plugin);
		for (String name : description.getCommands()) {
			commands.put(name.toLowerCase(), new PluginCommand(plugin));
		}
		console.sendMessage("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
		try {
			plugin.setEnabled(true);
		} catch (Throwable e) {
			e.printStackTrace();
			disablePlugin(plugin);
		}
		return plugin;
	}

	public synchronized Player join(String name, String... permissions) {
		Player player = new Player(name, permissions);
		players.put(name.toLowerCase(), player);
		System.out.println(name + " joined the game");
		fire(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs a command line, without its slash, as the sender. */
	public synchronized void command(CommandSender sender, String line) {
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		System.out.println(sender.getName() + " issued command: /" + line);
		try {
			if (command == null || !command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/** The player clicks a slot of the menu they have open. */
	public synchronized void click(String name, int slot) {
		Player player = getPlayer(name);
		if (player.menu == null) {
			System.out.println(name + " has no menu open");
		} else {
			fire(new InventoryClickEvent(player, player.menu, player.menu.getItem(slot)));
		}
	}

	/** Advances the scheduler by that many ticks, running the tasks that fall due. */
	public synchronized void tick(long count) {
		for (long i = 0; i < count; i++) {
			ticks++;
			for (Task task : new ArrayList<>(tasks)) {
				if (!task.plugin.isEnabled()) {
					tasks.remove(task);
				} else if (task.next <= ticks) {
					if (task.period > 0) {
						task.next = ticks + task.period;
					} else {
						tasks.remove(task);
					}
					try {
						task.runnable.run();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/** Disables every plugin, as a server does when it stops. */
	public synchronized void stop() {
		for (JavaPlugin plugin : plugins) {
			disablePlugin(plugin);
		}
	}

	public synchronized void schedule(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.plugin = plugin;
		task.runnable = runnable;
		task.next = ticks + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
	}

	/**
	 * The name is matched exactly, ignoring case. Bukkit's getPlayer also returns an online player
	 * whose name only starts with the given text, which this stub never does.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				Handler handler = new Handler();
				handler.plugin = plugin;
				handler.listener = listener;
				handler.method = method;
				handlers.add(handler);
			}
		}
	}

	/**
	 * This stub only clears the enabled flag, and tick and fire then skip the plugin's tasks and
	 * handlers. Bukkit's plugin manager also cancels the plugin's tasks and unregisters its
	 * listeners and plugin channels.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}

	/**
	 * The plugin argument is ignored, and the channel stays in the set after the plugin is
	 * disabled. Bukkit's messenger keeps channels per plugin and drops them when that plugin is
	 * disabled.
	 */
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
		channels.add(channel);
	}

	private void fire(Object event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
