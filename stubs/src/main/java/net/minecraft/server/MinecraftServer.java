// Stand-in for Minecraft's MinecraftServer, not the game's code: execute queues a task until the host runs the queue.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_5383() {
        // Tasks queued while draining also run in this pass.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
