/*
 * Exercises the plug-in end to end: before each test a fresh org.bukkit.Server in a temporary
 * folder loads the compiled classes, and lines are dispatched as a player or the console would
 * type them. Everything a sender is told goes to System.out, which start redirects into a byte
 * buffer and restoreOut gives back after each test. Expected texts are read from the shipped
 * config.yml through message, so they follow any edit to it.
 */
package fr.britetec.vgamemode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/** Loads the plug-in from target/classes into the stand-in server, as a server loads its jar, and types /gm. */
public class VGameModeTest {

    /**
     * Relative to the working directory; load needs plugin.yml and config.yml copied here by a
     * build first.
     */
    private static final File CLASSES = new File("target/classes");

    private static final File DEFAULT_CONFIG = new File(CLASSES, "config.yml");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final PrintStream standardOut = System.out;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private final Player steve = new Player("Steve", true);

    private Server server;

    @Before
    public void start() throws Exception {

        // Redirected before load, so whatever enabling prints is already in the buffer.
        System.setOut(new PrintStream(this.output, true, "UTF-8"));
        this.server = new Server(this.folder.getRoot());
        this.server.load(CLASSES);

    }

    @After
    public void restoreOut() {

        System.setOut(this.standardOut);

    }

    /**
     * Resetting first keeps only this command's answer; trim drops the newline println adds,
     * giving text such as "[Steve] ...".
     */
    private String told(CommandSender sender, String line) throws Exception {

        this.output.reset();
        this.server.dispatch(sender, line);
        return this.output.toString("UTF-8").trim();

    }

    private static String message(String key) throws Exception {

        try(FileInputStream in = new FileInputStream(DEFAULT_CONFIG)) {

            Map<String, Map<String, String>> config = new Yaml().load(in);
            // "&bNow" becomes "§bNow", matching what the plug-in sends.
            return config.get("messages").get(key).replace("&", "§");

        }

    }

    @Test
    public void enableSavesTheDefaultConfigAndDisablePrints() throws Exception {

        // Nothing has reset the buffer since start, so it holds exactly what load printed.
        assertEquals("VGameMode has been enabled", this.output.toString("UTF-8").trim());
        File saved = new File(this.folder.getRoot(), "plugins/VGameMode/config.yml");
        assertArrayEquals(Files.readAllBytes(DEFAULT_CONFIG.toPath()), Files.readAllBytes(saved.toPath()));

        this.output.reset();
        this.server.disable();
        assertEquals("VGameMode has been disabled", this.output.toString("UTF-8").trim());

    }

    @Test
    public void keepsAConfigAlreadyThereAndUsesItsText() throws Exception {

        // A second root, so this server sees the prepared file rather than the one start already
        // saved.
        File own = this.folder.newFolder("own");
        File config = new File(own, "plugins/VGameMode/config.yml");
        config.getParentFile().mkdirs();
        byte[] text = "permission: own.gm\nmessages:\n  now-gm1: '&bNow &lcreative'\n".getBytes("UTF-8");
        // Written before load, so saveDefaultConfig finds it and copies nothing, which is what the
        // byte comparison checks.
        Files.write(config.toPath(), text);

        this.server = new Server(own);
        this.server.load(CLASSES);

        assertArrayEquals(text, Files.readAllBytes(config.toPath()));
        // Steve passes because hasPermission returns his operator flag whatever permission is
        // named.
        assertEquals("[Steve] §bNow §lcreative", told(this.steve, "gm c"));

    }

    @Test
    public void gmAloneListsTheModesAndAliases() throws Exception {

        String list = told(this.steve, "gm");

        assertEquals(8, list.split("\n").length);
        assertTrue(list.contains("[Steve]   §7■ §bSurvival §f» §7survival, s, 0\n"));
        assertTrue(list.contains("[Steve]   §7■ §bSpectator §f» §7spectator, sp, 3\n"));
        // Listing the modes must leave the mode untouched.
        assertEquals(GameMode.SURVIVAL, this.steve.getGameMode());

    }

    @Test
    public void everyAliasSetsItsModeThenSaysAlready() throws Exception {

        String[][] aliases = { { "survival", "s", "0" }, { "creative", "c", "1" }, { "adventure", "a", "2" }, { "spectator", "sp", "3" } };

        for(int mode = 0; mode < aliases.length; mode++) {

            for(String alias : aliases[mode]) {

                // Puts the player in the next mode, wrapping around, so the first command must
                // really change it: for spectator (3), (3 + 1) % 4 = 0 starts him in survival.
                // Relies on values() following survival, creative, adventure, spectator.
                this.steve.setGameMode(GameMode.values()[(mode + 1) % aliases.length]);
                // The alias as the failure message names which alias broke.
                assertEquals(alias, "[Steve] " + message("now-gm" + mode), told(this.steve, "gm " + alias));
                assertEquals(alias, GameMode.values()[mode], this.steve.getGameMode());
                assertEquals(alias, "[Steve] " + message("already-gm" + mode), told(this.steve, "gm " + alias));

            }

        }

    }

    @Test
    public void aPlayerWithoutThePermissionIsRefusedAndKeepsTheMode() throws Exception {

        // Not an operator, so every permission check fails for Alex.
        Player alex = new Player("Alex", false);

        assertEquals("[Alex] " + message("no-permission"), told(alex, "gm creative"));
        assertEquals(GameMode.SURVIVAL, alex.getGameMode());

    }

    @Test
    public void theConsoleIsAnsweredWithTheUsage() throws Exception {

        // The console is no Player; the usage is what Command.execute sends when onCommand returns
        // false.
        assertEquals("[console] /gm [survival|creative|adventure|spectator]", told(new CommandSender("console", true), "gm c"));

    }

}
