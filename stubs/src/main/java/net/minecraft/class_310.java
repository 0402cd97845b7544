// Stand-in for Minecraft's MinecraftClient, not the game's code: execute runs the task at once, there is no render thread.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final File field_1697 = new File(".");
    public class_746 field_1724;
    private class_642 currentServerEntry;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }

    public void method_1584(class_642 serverEntry) {
        this.currentServerEntry = serverEntry;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
