/*
 * The example: loads the world named on the command line, then reads one command a line from
 * standard input, hands it to the game and prints the frame that follows: texts, items, textures
 * and tooltips with their positions, and what JEI or the quest API were asked to open.
 *
 *   key                    press the mod's key (opens the ender GUI)
 *   click X Y [BUTTON]     press a mouse button (0 left, 1 right)
 *   release X Y [BUTTON]   release it
 *   drag X Y               move with the button held
 *   move X Y               move the mouse
 *   scroll X Y DELTA [shift]
 *   type TEXT              type characters
 *   press KEYCODE          press a key (GLFW code: 256 Escape, 259 Backspace, 82 R, 85 U)
 *   jei N                  show JEI's Blacksmith Evolutions recipe N
 */
package example;

import fr.shoqapik.btemobs.api.QuestRecipeLinks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Main {
    public static void main(String[] args) throws IOException {
        Game game = Game.load(Files.newBufferedReader(Path.of(args.length > 0 ? args[0] : "example/world.json")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#"))
                continue;
            int shown = game.jei.shown.size(), opened = QuestRecipeLinks.OPENED.size();
            switch (w[0]) {
                case "key" -> game.pressModKey();
                case "click" -> game.click(i(w[1]), i(w[2]), w.length > 3 ? i(w[3]) : 0);
                case "release" -> game.release(i(w[1]), i(w[2]), w.length > 3 ? i(w[3]) : 0);
                case "drag" -> game.drag(i(w[1]), i(w[2]));
                case "move" -> game.move(i(w[1]), i(w[2]));
                case "scroll" -> game.scroll(i(w[1]), i(w[2]), Double.parseDouble(w[3]), w.length > 4 && w[4].equals("shift"));
                case "type" -> game.type(line.trim().substring(4).trim());
                case "press" -> game.key(i(w[1]));
                case "jei" -> game.showEvolution(i(w[1]));
                default -> {
                    System.out.println("? unknown command: " + line);
                    continue;
                }
            }
            System.out.println("> " + line.trim());
            var frame = game.frame();
            System.out.println("  [" + (game.screen() == null ? "no screen" : game.screen().getClass().getSimpleName()) + "]");
            frame.stream().filter(d -> !d.kind().equals("fill")).forEach(d -> System.out.println("  " + d));
            game.jei.shown.subList(shown, game.jei.shown.size()).forEach(s -> System.out.println("  JEI shows " + s));
            QuestRecipeLinks.OPENED.subList(opened, QuestRecipeLinks.OPENED.size()).forEach(q -> System.out.println("  quest opened: " + q));
        }
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }
}
