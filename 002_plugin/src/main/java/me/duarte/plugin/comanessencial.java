/*
 * Answers a fixed set of informational chat commands with text read from the plugin's YAML config.
 * onEnable stores the plugin description and config in fields, writing the bundled defaults to
 * disk when the config file is absent. onCommand and onDisable then read those fields, so they
 * rely on onEnable having run first. Each command branch reads its keys plus the server tag and
 * sends colour-prefixed lines back to whoever issued it.
 */
package me.duarte.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class comanessencial extends JavaPlugin {

	/**
	 * This is the shared "Minecraft" logger, not the plugin's own logger, so lines carry no plugin
	 * prefix unless the message text adds one.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	PluginDescriptionFile pdfFile;
	FileConfiguration cfg;

	/**
	 * A colour code affects all text after it until the next code, so each message switches colour
	 * by concatenating these between segments.
	 */
	ChatColor RED = ChatColor.RED;
	ChatColor WHITE = ChatColor.WHITE;
	ChatColor YELLOW = ChatColor.YELLOW;

	@Override
	public void onEnable() {
		pdfFile = this.getDescription();
		cfg = this.getConfig();
		try {
			// The path is resolved against the server's working directory, not against the
			// plugin's data folder object.
			File file = new File("plugins/comandosessencial/config.yml");
			if (!file.exists()) {


				// Copying defaults merges the config.yml bundled in the jar into the loaded
				// config, and saving writes it out so that admins get an editable file on first
				// start.
				cfg.options().copyDefaults(true);
				this.saveConfig();

			}
		}

		catch (Exception e) {
			// On failure the plugin still enables, and commands keep reading whatever values
			// getConfig loaded.
			logger.warning("Could not write the default config: " + e);



		}
		logger.info(pdfFile.getName() + " version "+pdfFile.getVersion()+" activated.");

	}

	@Override
	public void onDisable() {
		// This assumes pdfFile was set in onEnable.
		this.logger.info(pdfFile.getName() + " version "+pdfFile.getVersion()+" off.");

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){

		// The branches are separate ifs compared case-insensitively, so "DONATE" and "donate" both
		// match.
		if (cmd.getName().equalsIgnoreCase("donate")) {
			// Bukkit's getString returns null for a missing key, and string concatenation then
			// prints the literal "null".
			String dLink = cfg.getString("Donate Link");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED + "[" + tags + " Donation]" + WHITE + " To donate, please visit this link: "+ YELLOW + dLink );
		}

		if (cmd.getName().equalsIgnoreCase("texturepack")) {
			String pLink = cfg.getString("Texture Pack Link");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED + "[" + tags + " Texture Pack Official]" + WHITE + " To download the texture pack recommended");
			sender.sendMessage(WHITE + " for this server, please visit link:");
			sender.sendMessage(YELLOW + " " + pLink);
		}

		if (cmd.getName().equalsIgnoreCase("website")) {
			String wLink = cfg.getString("Link of website");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED + "[" + tags + " WebSite Official]" + WHITE + " Click here to visit our website: "+ YELLOW + wLink );
		}

		if (cmd.getName().equalsIgnoreCase("buyvip")) {
			String texto = cfg.getString("Buy Vip Text");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED + "[" + tags + " Buy Vip] " + WHITE + texto);
		}

		if (cmd.getName().equalsIgnoreCase("Recommendations")) {
			String rec = cfg.getString("Recommendations Text");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED +"[" + tags +" Recommendations] "+ WHITE + rec);
		}

		if (cmd.getName().equalsIgnoreCase("comandosessencial")) {

			sender.sendMessage(RED + "[Comandos Essencial]" + WHITE + " version current of plugin: " + pdfFile.getName() + " version "+pdfFile.getVersion());
			sender.sendMessage(RED + "[Comandos Essencial]" + WHITE + " This plugin was created by: exampleauthor ");

		}



		if (cmd.getName().equalsIgnoreCase("forum")) {
			String fLink = cfg.getString("Link of Forum");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED + "["+ tags + " Forum] " +WHITE + "Visit our forum at link: "	+ YELLOW + fLink);
		}

		if (cmd.getName().equalsIgnoreCase("vote")) {
			String voteLink = cfg.getString("Link of Vote");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED + "[" + tags + " Votar] " + WHITE + "Vote in our server: " + YELLOW	+ voteLink);


		}

		// The six admin slots are fixed, and each line is sent even when its key is unset.
		if (cmd.getName().equalsIgnoreCase("team")) {
			String staff1 = cfg.getString("Admin 1");
			String staff2 = cfg.getString("Admin 2");
			String staff3 = cfg.getString("Admin 3");
			String staff4 = cfg.getString("Admin 4");
			String staff5 = cfg.getString("Admin 5");
			String staff6 = cfg.getString("Admin 6");
			String tags = cfg.getString("Tag of the server");

			sender.sendMessage(RED + "["+ tags + " ADMINS] "+ WHITE+ "Server Administrators:");
			sender.sendMessage(RED + "- " + WHITE + staff1);
			sender.sendMessage(RED + "- " + WHITE + staff2);
			sender.sendMessage(RED + "- " + WHITE + staff3);
			sender.sendMessage(RED + "- " + WHITE + staff4);
			sender.sendMessage(RED + "- " + WHITE + staff5);
			sender.sendMessage(RED + "- " + WHITE + staff6);
		}

		if (cmd.getName().equalsIgnoreCase("top")) {	
			String rank1 = cfg.getString("MemberT 1");
			String rank2 = cfg.getString("MemberT 2");
			String rank3 = cfg.getString("MemberT 3");
			String tags = cfg.getString("Tag of the server");
			// No space separates the tag and the word, so a tag "Craft" prints as "[CraftTop]".
			sender.sendMessage(RED + "[" + tags + "Top] " + WHITE + "Members in Top:");
			sender.sendMessage(RED + "[Member in top 1*] " + WHITE + rank1);
			sender.sendMessage(RED + "[Member in top 2*] " + WHITE + rank2);
			sender.sendMessage(RED + "[Member in top 3*] " + WHITE + rank3);
			sender.sendMessage(RED + "[Destaques] " + WHITE + "Congratulations to all three and remain so!");
		}

		// Returning true for every name stops Bukkit from showing the plugin.yml usage text, even
		// for a command that matched no branch.
		return true;
	}

}
