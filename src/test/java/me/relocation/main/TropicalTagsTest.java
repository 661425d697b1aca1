package me.relocation.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test runs the stand-in server with the plug-in on console lines and reads what it prints.
 */
class TropicalTagsTest {

    private static final Path FOLDER = Path.of("target/server/plugins/TropicalTags");
    private static final String EQUIP = "join Steve *\nchat Steve /tags\nclick Steve 10\nwait 10\n";

    /** Runs at the line "edit". */
    private Callable<?> edit;
    private String data;

    @BeforeEach
    void newServer() throws Exception {
        if (Files.exists(FOLDER)) {
            Files.walk(FOLDER).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private String run(String lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Server.run(new ArrayDeque<>(List.of(lines.split("\n"))) {
            @Override
            public String poll() {
                String line = super.poll();
                try {
                    return "edit".equals(line) && edit.call() != null ? "wait 0" : line == null ? "stop" : line;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }, 0);
        System.setOut(console);
        return out.toString();
    }

    /** Replaces the Tags of config.yml, for /tags reload to read. */
    private void tags(String tags) {
        Path config = FOLDER.resolve("config.yml");
        edit = () -> Files.writeString(config, Files.readString(config).replaceFirst("(?s)Tags:.*?\n\n", "Tags: " + tags + "\n\n"));
    }

    @Test
    void startAndStopKeepTheTag() throws Exception {
        String out = run(EQUIP);
        assertTrue(out.contains("successfully started") && out.contains("successfully shut down") && Files.exists(FOLDER.resolve("config.yml")));
        assertTrue(run("join Steve\nchat Steve hi").contains("§e[§6Tropical§e] <Steve> hi"));
        Files.writeString(FOLDER.resolve("data.yml"), "data: [");
        run(EQUIP + "/tags save");
        assertTrue(Files.readString(FOLDER.resolve("data.yml")).equals("data: ["));
    }

    @Test
    void tagsOpensTheMenuForAPlayerOnly() {
        String out = run("join Steve tropicaltags.tag.vip\nchat Steve /tags\nlook Steve\n/tags");
        assertTrue(out.contains("[Steve] (opens §6Tags §7- page 1)\n[Steve] (sound BLOCK_CHEST_OPEN)") && out.contains("\n§4Only a player may"));
        for (String slot : List.of("4: GRAY_STAINED_GLASS_PANE", "10: BARRIER §cTropical [§7Format: §e[§6Tropical§e], §cLocked]",
                "11: NAME_TAG §aVIP", "18: ARROW §ePrevious", "22: BOOK §6Tags [§7There are 3 tags.]", "26: ARROW §eNext")) {
            assertTrue(out.contains("  " + slot), slot);
        }
        tags("{}");
        assertTrue(run("edit\n/tags reload\njoin Steve\nchat Steve /tags\nlook Steve").contains("10: BARRIER §cThere are no tags"));
    }

    @Test
    void pageButtonsTurnThePageOrShowItIsTheLast() {
        tags("ABCDEFGH".replaceAll("(.)", "$1: {Format: x, Permission: x}, ").replaceAll("(.*), ", "{$1}"));
        String out = run("edit\n/tags reload\njoin Steve\nchat Steve /tags\nclick Steve 18\nlook Steve\nclick Steve 26\nclick Steve 26\nlook Steve\nwait 21\nlook Steve");
        String[] looks = out.split("\\(sees ");
        assertTrue(looks[1].contains("18: RED_STAINED_GLASS_PANE §cThis is the first page") && out.split("sound ENTITY_VILLAGER_NO").length == 3);
        assertTrue(looks[2].startsWith("§6Tags §7- page 2)") && looks[2].contains("10: BARRIER §cH") && !looks[2].contains("  11: "));
        assertTrue(looks[2].contains("26: RED_STAINED_GLASS_PANE §cThis is the last page") && looks[3].contains("26: ARROW §eNext"));
    }

    @Test
    void clickEquipsAnAvailableTagOnly() {
        String out = run("join Steve tropicaltags.tag.vip\nchat Steve /tags\nclick Steve 10\nclick Steve 11\nwait 10\nchat Steve /tags\nlook Steve");
        assertTrue(out.contains("[Steve] §aYou now wear §a[VIP]§a.\n[Steve] (sound ENTITY_PLAYER_LEVELUP)\n[Steve] (closes"));
        assertTrue(out.contains("11: LIME_DYE §bVIP [§7Format: §a[VIP], §bEquipped]") && !out.contains("wear §e"));
    }

    @Test
    void rightClickPreviewsATagThenGivesTheOldOneBack() {
        String out = run("join Steve tropicaltags.tag.vip tropicaltags.preview\nchat Steve /tags\nclick Steve 11\nwait 10\nchat Steve /tags\n"
                + "click Steve 12 right\nclick Steve 12 right\nwait 10\nchat Steve hi\njoin Alex\nchat Alex /tags\nclick Alex 12 right");
        assertTrue(out.contains("§c[Owner] <Steve> This is how the Owner tag looks!\n[Steve] §cWait "));
        assertTrue(out.contains("§a[VIP] <Steve> hi") && out.contains("[Alex] §cYou do not have permission.") && !out.contains("<Alex>"));
    }

    @Test
    void createAsksForNameFormatAndPermissionUntilCancelled() throws Exception {
        String out = run("join Alex *\nchat Alex /tags\nchat Alex /tags create\nchat Alex Ruby\nchat Alex &4[Ruby]\nchat Alex tropicaltags.tag.RUBY\n"
                + "wait 20\nlook Alex\nchat Alex /tags create\nchat Alex CANCEL\nchat Alex hi\nchat Alex /tags\nlook Alex");
        assertTrue(out.contains("§aName: §fRuby\n[Alex] §eType the tag's format") && out.contains("§aFormat: §f§4[Ruby]\n[Alex] §eType the permission"));
        assertTrue(out.split("\\(sees ")[1].contains("There are 4 tags.") && out.contains("[Alex] §cCancelled.\n <Alex> hi") && out.contains("13: NAME_TAG §aRuby [§7Format: §4[Ruby]"));
        assertTrue(Files.readString(FOLDER.resolve("config.yml")).contains("Ruby:\n    Format: '&4[Ruby]'\n    Permission: tropicaltags.tag.ruby"));
    }

    @Test
    void removeClearsTheTag() {
        assertTrue(run(EQUIP + "chat Steve /tags remove\nchat Steve hi").contains("§aYour tag has been removed.\n[Steve] (sound ENTITY_ITEM_BREAK)\n <Steve> hi"));
    }

    @Test
    void reloadReadsTheTagsFromConfig() {
        tags("{Hand: {Format: '&d[Hand]', Permission: hand}}");
        String out = run("edit\n/tags reload\njoin Steve *\nchat Steve /tags\nlook Steve");
        assertTrue(out.matches("(?s).*§eReloading...\n§aReloaded in \\d+ ms.*") && out.contains("10: NAME_TAG §aHand") && out.contains("are 1 tags."));
    }

    @Test
    void saveWritesTheTagsToData() {
        edit = () -> data = Files.readString(FOLDER.resolve("data.yml"));
        assertTrue(run(EQUIP + "/tags save\nedit").matches("(?s).*§eSaving...\n§aSaved in \\d+ ms.*") && data.contains(": '&e[&6Tropical&e]'"));
    }

    @Test
    void subcommandsGoByAliasAndPermission() {
        String out = run("join Steve\nchat Steve /tags create\nchat Steve /tags what\nchat Steve /tags RM\n/tags RL");
        assertTrue(out.contains("§cYou do not have permission.\n[Steve] §e/tags remove §7- Remove your current tag.\n[Steve] §aYour tag has been removed."));
        assertTrue(out.contains("§aReloaded in"));
    }

    @Test
    void chatShowsTheTagInTheFormat() {
        String out = run("join Alex\nchat Alex hi\n" + EQUIP + "chat Steve hi");
        assertTrue(out.contains("\n <Alex> hi") && out.contains("\n§e[§6Tropical§e] <Steve> hi"));
    }

    @Test
    void placeholderGivesTheColouredTag() {
        String out = run("join Alex\npapi Alex [%tropicaltags_tag%]\n" + EQUIP + "papi Steve [%tropicaltags_tag%]");
        assertTrue(out.contains("[Alex] (papi) []") && out.contains("[Steve] (papi) [§e[§6Tropical§e]]"));
    }

    @Test
    void aPromptBlocksEverythingElseUntilAnsweredOrLeft() {
        String out = run("join Alex *\nchat Alex /tags\nchat Alex /tags create\nchat Alex /tags remove\nmove Alex 1 2 3\ndrop Alex\npickup Alex\n"
                + "click Alex 10\nchat Alex Ruby\nkick Alex\njoin Alex *\nchat Alex hi\nmove Alex 1 2 3");
        assertFalse(out.contains("removed") || out.contains("You now wear") || out.contains("<Alex> Ruby"));
        assertTrue(out.contains("(is at 0.0 64.0 0.0)\n[Alex] (drop blocked)\n[Alex] (pickup blocked)") && out.contains("§aName: §fRuby"));
        assertTrue(out.contains(" <Alex> hi\n[Alex] (is at 1.0 2.0 3.0)"));
    }
}
