// Stand-in for Minecraft's EntityType (Mojang's names), not the game's code.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>();
    public static final EntityType<Entity> PIG = new EntityType<>();
}
