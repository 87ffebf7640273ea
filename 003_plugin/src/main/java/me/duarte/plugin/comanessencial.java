/*
 * Runs a Bukkit plugin that reports an available update on enable, writes the default config if
 * its file is absent, logs activation and then answers a set of chat commands. onCommand handles
 * punish for players only. With no argument it strikes lightning and makes an explosion at the
 * block the player looks at; with one name it strikes lightning at that online player. Every other
 * command prints server text read from cfg and the description held in pdfFile. onEnable sets both
 * fields, so onCommand and onDisable rely on it having run first.
 */
package me.duarte.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class comanessencial extends JavaPlugin{

    /**
     * Writes to the shared logger named Minecraft, which is used for the activation and shutdown
     * lines; log below is the plugin's own logger, used for update and config messages.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    PluginDescriptionFile pdfFile;
    FileConfiguration cfg;
    
  	/**
  	 * Color shortcuts placed in front of the info command replies; each reply switches to WHITE
  	 * before its body text.
  	 */
  	ChatColor RED = ChatColor.RED;
  	ChatColor WHITE = ChatColor.WHITE;
  	ChatColor YELLOW = ChatColor.YELLOW;
  	protected Logger log;
    protected update update;
    
    public void onEnable(){
    log = this.getLogger();
    this.update = new update(this,"http://dev.bukkit.org/server-mods/comandos-essencial/files.rss");
    // The version and download link are logged only when the update object reports that an update
    // is needed; otherwise enabling prints nothing here.
    if(this.update.updateNeeded()){
    	log.info("New version available: "+this.update.getVersion());
    	log.info("Get it From: "+this.update.getLink());
    } //check for update
    pdfFile = this.getDescription();
    this.cfg = getConfig();
    try //write the default config if missing
    {
     // The path is resolved against the process working directory, not through the plugin's data
     // folder.
     File file = new File("plugins/comandosessencial/config.yml");
      
     if (!file.exists()) {
         // copyDefaults(true) fills keys missing from the loaded config with the defaults bundled
         // in the plugin, and saveConfig then writes that merged set to disk; when the file
         // already exists nothing is written, so edited values are kept.
         cfg.options().copyDefaults(true);
         saveConfig();
      }
    } catch (Exception ex) { 
     // A failure here is only logged, and enabling goes on with whatever cfg holds in memory.
     log.warning("Could not write the default config: " + ex);
  }
    logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " activated." );	
 }
	
	
  public void onDisable()
  {
	logger.info(pdfFile.getName() + " version " + pdfFile.getVersion() + " off." ); 
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
		{
			// punish acts on the player who sent it. A console or command-block sender skips this
			// block and gets only the plain info commands below.
			if (sender instanceof Player) {
			Player player = (Player)sender;
			World world = player.getWorld();
			// The permission check wraps only punish. A sender without the permission who types
			// punish with more than one argument gets the many-arguments message from the else
			// branch below; any other punish attempt by them gets no reply.
			if(player.hasPermission("comandosessencial.punish")){
				  if (cmd.getName().equalsIgnoreCase("punish")) 
					  if (args.length == 0){
						  // With no argument the target is the block the player is looking at,
						  // searched up to 50 blocks away; a null transparent set lets the search
						  // pass through air only.
						  Block targetblock = player.getTargetBlock(null, 50);
						  Location location = targetblock.getLocation();
						  world.strikeLightning(location);
						  // Power 2.0 makes a small explosion at the same spot as the lightning.
						  world.createExplosion(location,2.0F);
					  }
			  else if (args.length == 1) {
		  		Player targetplayer = player.getServer().getPlayer(args[0]);
		  		// getPlayer gives null when no online player matches; returning false makes Bukkit
		  		// show the command's usage text after the error.
		  		if (targetplayer == null) {
		  			player.sendMessage(ChatColor.RED + "Error: Player is not online!");
		  			return false;
		  		}
		  		Location location = targetplayer.getLocation();
		  		// Unlike the no-argument case this only strikes lightning, with no explosion, in
		  		// the target's own world.
		  		targetplayer.getWorld().strikeLightning(location);
		  		// A missing key gives null, which the concatenation prints as the word null; the
		  		// same holds for every config read below.
		  		String tags = cfg.getString("Tag of the server");
		  		player.sendMessage(ChatColor.YELLOW + "[" + tags + "]"+ "You just be punished " + targetplayer.getDisplayName() + " !");
		  		}

			  else {
				  player.sendMessage(ChatColor.RED + "Error: Player is not online!");
				    }
			  }
			else{
				if (cmd.getName().equalsIgnoreCase("punish") && args.length > 1) {
				  player.sendMessage(ChatColor.RED + "Error: many arguments!");
			      }
		
			}
			}
			
			// The info commands are checked for every sender type and need no permission; each
			// reads its text from cfg again on every call.
			if (cmd.getName().equalsIgnoreCase("donate"))//points to donate
			{
				String dLink = cfg.getString("Donate Link");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + " Donation]" + WHITE +" To donate, please visit this link: " + YELLOW + dLink);
			}
			if (cmd.getName().equalsIgnoreCase("texturepack"))//texture pack to download
			{
				String pLink = cfg.getString("Texture Pack Link");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + " Texture Pack Official]" + WHITE + " To download the texture pack recommended");
				sender.sendMessage(WHITE + " for this server, please visit link:");
				sender.sendMessage(YELLOW + " " + pLink);
			}
			
			if (cmd.getName().equalsIgnoreCase("website"))//WebSite server
			{
				String wLink = cfg.getString("Link of website");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + " WebSite Official]" + WHITE + " Click here to visit our website: " + YELLOW + wLink);
			}
			if (cmd.getName().equalsIgnoreCase("buyvip"))
			{
				String texto = cfg.getString("Buy vip Text");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + " Buy Vip] " + WHITE + texto);
			}
			
			if (cmd.getName().equalsIgnoreCase("recommendations"))
			{
				String rec = cfg.getString("recommendations Text");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + " Recommendations] " + WHITE + rec);
			}
			
			if (cmd.getName().equalsIgnoreCase("comandosessencial"))// comandos do Plugin mostrar suas informaçoes
			{
				// Shows the name and version from the plugin description rather than from the
				// config.
				sender.sendMessage(RED+ "[Comandos Essencial]" + WHITE + " version current of plugin: " + pdfFile.getName() + " version " + pdfFile.getVersion());
				sender.sendMessage(RED+ "[Comandos Essencial]" + WHITE + " This plugin was created by: pluginmaker42 ");
			}
			if (cmd.getName().equalsIgnoreCase("forum"))// forum link
			{
				String fLink = cfg.getString("Link of Forum");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + " Forum] " + WHITE + "Visit our forum at link: " + YELLOW + fLink);
				
			}
			
			if (cmd.getName().equalsIgnoreCase("vote"))// vote link
			{
				String voteLink = cfg.getString("Link of Vote");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags +" Vote] " + WHITE + "Vote in our server: " + YELLOW + voteLink);
				
			}
			
			if (cmd.getName().equalsIgnoreCase("team"))// administradores informaçoes
			{
				// Exactly six admin slots are printed, one per line, including any whose keys are
				// unset.
				String staff1 = cfg.getString("Admin 1");
				String staff2 = cfg.getString("Admin 2");
				String staff3 = cfg.getString("Admin 3");
				String staff4 = cfg.getString("Admin 4");
				String staff5 = cfg.getString("Admin 5");
				String staff6 = cfg.getString("Admin 6");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + " STAFF] " + WHITE + "Server Administrators:");
				sender.sendMessage(RED+ "- " + WHITE + staff1);
				sender.sendMessage(RED+ "- " + WHITE + staff2);
				sender.sendMessage(RED+ "- " + WHITE + staff3);
				sender.sendMessage(RED+ "- " + WHITE + staff4);
				sender.sendMessage(RED+ "- " + WHITE + staff5);
				sender.sendMessage(RED+ "- " + WHITE + staff6);
			
			}
			if (cmd.getName().equalsIgnoreCase("top"))// top members
			{
				// Three ranked slots follow the same pattern as the admin list, each printed under
				// its fixed place label.
				String rank1 = cfg.getString("MemberT 1");
				String rank2 = cfg.getString("MemberT 2");
				String rank3 = cfg.getString("MemberT 3");
				String tags = cfg.getString("Tag of the server");
				sender.sendMessage(RED+ "[" + tags + "Top] "+ WHITE + "Members in Top:");
				sender.sendMessage(RED+ "[Member in top 1*] " + WHITE + rank1);
				sender.sendMessage(RED+ "[Member in top 2*] " + WHITE + rank2);
				sender.sendMessage(RED+ "[Member in top 3*] " + WHITE + rank3);
				sender.sendMessage(RED+ "[" + tags + "] " + WHITE + "Congratulations to all three and remain so!");
				
			}
			// Every path except an offline punish target returns true, so Bukkit prints no usage
			// text for the info commands.
			return true;
  }
}
