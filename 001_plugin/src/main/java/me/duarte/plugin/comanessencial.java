/*
 * Bukkit plugin main class that logs its enable and disable, then answers commands by name in
 * onCommand. onEnable caches the plugin description and the config, and onDisable and the command
 * handlers read both, so onEnable must run before them. Two commands act on players in the world:
 * one gives a potion effect, the other strikes lightning with an optional explosion. The rest send
 * chat lines built from the server tag and from text read from config keys.
 */
package me.duarte.plugin;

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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Bukkit loads this JavaPlugin subclass, and the fields below hold its state once onEnable has
 * filled them.
 */
public class comanessencial extends JavaPlugin { //Classe Principal Usada
	/**
	 * Named logger "Minecraft", which the enable and disable messages use instead of the plugin's
	 * own logger stored in log.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	PluginDescriptionFile pdfFile;
	FileConfiguration cfg;
	/**
	 * Short aliases for ChatColor constants, used when building the messages below.
	 */
	ChatColor RED = ChatColor.RED;
	ChatColor WHITE = ChatColor.WHITE;
	ChatColor YELLOW = ChatColor.YELLOW;
    ChatColor BLUE = ChatColor.BLUE;
	protected Logger log;
    protected update update;
	/**
	 * Fills pdfFile and cfg, which onDisable and every command read, so calling either before this
	 * runs would meet null fields.
	 */
	public void onEnable() { // Quando Plugin Ativar Usando este comando logger
		this.log = this.getLogger();
		this.pdfFile = this.getDescription();
		this.cfg = this.getConfig();
		logger.info(pdfFile.getName() + " version " + pdfFile.getVersion()
				+ " AGORA ESTA ATIVADO.");
		
	}

	/**
	 * Reads pdfFile, so it depends on onEnable having set it first.
	 */
	public void onDisable() { // Quando o Plugin Desativar Usando este comando logger
		logger.info(pdfFile.getName() + " version " + pdfFile.getVersion()
				+ " AGORA ESTA DESATIVADO.");
	
	}

    /**
     * Suppresses deprecation warnings from the older Bukkit calls used below, such as
     * getTargetBlock with a null set.
     */
    @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
	       // darxp and castigar act on the player who sent them. A console sender skips them and
	       // gets only the text-only commands below.
	       if (sender instanceof Player) {
	       Player player = (Player) sender;
	        World world = player.getWorld();
	        
	        // Applies to the sender only and has no permission check of its own.
	        if (cmd.getName().equalsIgnoreCase("darxp")) {
	            
	            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 2400, 5));
	            player.sendMessage(ChatColor.GREEN + "You have invisibility for 1 minute!");
	            
	        }
	        
	        // The permission only gates castigar. Without it, the else branch below reacts to
	        // castigar with more than one argument.
	        if (player.hasPermission("comandosessencial.castigar")) {
	        if(cmd.getName().equalsIgnoreCase("castigar")){
	        	  // With no arguments, the punishment lands on the block the sender is looking at,
	        	  // up to 50 blocks away; passing null makes getTargetBlock treat only air as
	        	  // see-through.
	        	  if (args.length == 0) {
	 	        		Block targetblock = player.getTargetBlock(null, 50);
	 	        		
	 	        		Location location = targetblock.getLocation();
	 			
	 			// Lightning and then an explosion of power 2.0 hit the same spot, both in the
	 			// sender's world.
	 			world.strikeLightning(location);
	 			world.createExplosion(location, 2.0F);
	 			
	 		} else if (args.length == 1) {
	 				// getPlayer searches online players and returns null when nothing matches,
	 				// which selects the error branch. The next line repeats the lookup and relies
	 				// on it finding the same player.
	 				if(player.getServer().getPlayer(args[0]) != null) {
	 			
	 			Player targetplayer = player.getServer().getPlayer(args[0]);
	 			
	 			Location location = targetplayer.getLocation();
	 			
	 			// Uses the target's own world, which may differ from the sender's, and strikes
	 			// lightning only, with no explosion.
	 			targetplayer.getWorld().strikeLightning(location);
	                        String tags = cfg.getString("Tag do Serve");
				// The confirmation goes to the sender, not to the punished player.
				player.sendMessage(ChatColor.YELLOW + "[" + tags + "]" + "Voce acabou de ser castigado " + targetplayer.getDisplayName() + " !");
	 				} else {
	 					player.sendMessage(ChatColor.RED + "Erro: Player nao esta on!");
	 				}
	 		} else{
	 				// Reached with two or more arguments, and replies with the same offline text.
	 				player.sendMessage(ChatColor.RED + "Erro: Player nao esta on!");
	 		}
	 	}
	        }else{
	 		// Only players without the permission reach this, and only calls with two or more
	 		// arguments get a reply; zero or one argument gets none.
	 		if(cmd.getName().equalsIgnoreCase("castigar") && args.length > 1) {
	 			player.sendMessage(ChatColor.BLUE + "Erro: muitos argumentos!");
	        }
	 	    }
	        }
	        // Each command from here on has its own if, not else-if, but cmd has one name, so at
	        // most one block runs. They reply through sender, so the console can use them too. If
	        // a config key is unset, getString gives null and the concatenation shows the text
	        // null.
	        if(cmd.getName().equalsIgnoreCase("doar")){
	        	    String dLink = cfg.getString("Doar Link");
	                    String tags = cfg.getString("Tag do Serve");
	        		sender.sendMessage(BLUE + "[" + tags + " Doacao]" + WHITE +" Para doar, por favor, acesse este link: " + YELLOW + dLink);
	        }
	        if(cmd.getName().equalsIgnoreCase("texturepack")){
                    String pLink = cfg.getString("Texture Pack Link");
                    String tags = cfg.getString("Tag do Serve");
	    		sender.sendMessage(BLUE + "[" + tags + " Texture Pack Oficial]" + WHITE + " Para baixar o pacote de textura recomendada");
	    		sender.sendMessage(WHITE +" para este servidor, por favor, acesse link:");
	    		sender.sendMessage(YELLOW + " " + pLink);
	    }
	    if(cmd.getName().equalsIgnoreCase("site")){
	    		String wLink = cfg.getString("Link do Site");
                        String tags = cfg.getString("Tag do Serve");
	    		sender.sendMessage(BLUE + "[" + tags + " Site Oficial]" + WHITE + " Acesse nosso site, Confira: " + YELLOW + wLink);
	    }
		if(cmd.getName().equalsIgnoreCase("querovip")) {		
                  String texto = cfg.getString("Comprar Vip");
                  String tags = cfg.getString("Tag do Serve");
	          sender.sendMessage(BLUE + "[" + tags + " Compre Vip] " + WHITE + texto);		
                }
                if (cmd.getName().equalsIgnoreCase("regras")) {
                    String regr = cfg.getString("Regras");
                    String tags = cfg.getString("Tag do Serve");
		    sender.sendMessage(BLUE + "[" + tags + " Regras] " + WHITE + regr);			
                   }
                   if (cmd.getName().equalsIgnoreCase("recomendacoes")) {
                       String rec = cfg.getString("Recomendacoes");
                       String tags = cfg.getString("Tag do Serve");
		              sender.sendMessage(BLUE + "[" + tags + " Recomenda] " + WHITE + rec);			
                       }
		// Reads name and version from pdfFile, set in onEnable, not from the config.
		if (cmd.getName().equalsIgnoreCase("comandosessencial")) {
			sender.sendMessage(BLUE + "[Comandos Essencial]" + WHITE + " Você está executando " + pdfFile.getName() + " versão " + pdfFile.getVersion());
			sender.sendMessage(BLUE + "[Comandos Essencial]" + WHITE + " Este plugin foi criado por " + "ExemploDev. ");		
		}
		if (cmd.getName().equalsIgnoreCase("forum")) {
                         String fLink = cfg.getString("Link do Forum");
			 String tags = cfg.getString("Tag do Serve");
                         sender.sendMessage(BLUE + "[" + tags + " Forum] " + WHITE + "Acesse nosso forum no link: " + YELLOW + fLink);			
                }  
                if (cmd.getName().equalsIgnoreCase("votar")) {
                       String voteLink = cfg.getString("Link de Votar");
                       String tags = cfg.getString("Tag do Serve");
                       sender.sendMessage(BLUE + "[" + tags + " Votar] " + WHITE + "Vote no nosso server: " + YELLOW + voteLink);			
                }
                if (cmd.getName().equalsIgnoreCase("ts")) {
                     String voiceLink = cfg.getString("Endereco do TS");
                     String tags = cfg.getString("Tag do Serve");
                    sender.sendMessage(BLUE + "[" + tags + " TeamSpeak] " + WHITE + "Entre no nosso TeamSpeak: "+ YELLOW + voiceLink);            
                }
                // Always reads six fixed keys and sends six lines, even when some keys are unset.
                if (cmd.getName().equalsIgnoreCase("equipe")) {
                     String staff1 = cfg.getString("Adminstrador 1");
                     String staff2 = cfg.getString("Adminstrador 2");
                     String staff3 = cfg.getString("Adminstrador 3");
                     String staff4 = cfg.getString("Adminstrador 4");
                     String staff5 = cfg.getString("Adminstrador 5");
                     String staff6 = cfg.getString("Adminstrador 6");
                     String tags = cfg.getString("Tag do Serve");
                     sender.sendMessage(RED + "[" + tags + " ADMINS] " + WHITE + "Adminstradores do Serve:");
                     sender.sendMessage(RED + "[Adminstrador] "+ WHITE + staff1);
                     sender.sendMessage(RED + "[Adminstrador] "+ WHITE + staff2);
                     sender.sendMessage(RED + "[Adminstrador] "+ WHITE + staff3);
                     sender.sendMessage(RED + "[Adminstrador] "+ WHITE + staff4);
                     sender.sendMessage(RED + "[Adminstrador] "+ WHITE + staff5);
                     sender.sendMessage(RED + "[Adminstrador] "+ WHITE + staff6);
                     }
                // Reads three fixed keys and always sends a header, three ranked lines and a
                // closing line.
                if (cmd.getName().equalsIgnoreCase("destaques")) {
                   String rank1 = cfg.getString("MembroD 1");
                   String rank2 = cfg.getString("MembroD 2");
                   String rank3 = cfg.getString("MembroD 3");
                   String tags = cfg.getString("Tag do Serve");
            sender.sendMessage(BLUE + "[" + tags + "Destaques] " + WHITE + "Membros em Destaques:");
	    sender.sendMessage(RED + "[Membro em Destaque 1*] " +WHITE+ rank1);
	    sender.sendMessage(RED + "[Membro em Destaque 2*] " +WHITE+ rank2);
	    sender.sendMessage(RED + "[Membro em Destaque 3*] " +WHITE+ rank3);
            sender.sendMessage(BLUE + "[Destaques] " + WHITE + "Parabéns para os três e que continuem assim !");
                }
		// Always returns true, so Bukkit never prints the command's usage text, not even after an
		// error message or for a name no block matched.
		return true;
		}
}
