/*
 * Spawns the Whiter from a built structure. When a player uses a block with the skull item in
 * hand, a check is queued for after the skull lands. trySpawnWhiter reads that skull's rotation to
 * find the air block it faces, then requires a particular block under the air and four skulls
 * around it with fixed rotations. On success it breaks the frame without drops and spawns the mob
 * on the centre block.
 */
package com.beltara;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

public class WhiterSpawnHandler {

    public static void init() {

        // Every path returns PASS, so the normal use and placement carry on untouched.
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {

            // Côté client : ne rien faire
            if (world.method_8608()) return class_1269.field_5811;

            // L'item tenu en main doit être une tête
            if (!player.method_5998(hand).method_31574(class_2246.field_10481.method_8389()))
                return class_1269.field_5811;

            // Position où la tête a été posée
            class_2338 placedPos = world.method_8320(hit.method_17777()).method_45474()
                    ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());

            // Tentative de spawn après la pose
            ((class_3218) world).method_8503().execute(() -> {
                // Queued on the server executor because this callback runs before the skull is
                // placed. placedPos is the clicked block if it is replaceable, otherwise its
                // neighbour on the clicked face.
                trySpawnWhiter((class_3218) world, placedPos);
            });

            return class_1269.field_5811;
        });
    }

    /**
     * Vérifie les 4 têtes dans les orientations correctes autour du bloc d'air situé au-dessus du bloc central.
     */
    private static void trySpawnWhiter(class_3218 world, class_2338 skullPos) {

        boolean valid = true;
        class_2338 center = skullPos;
        class_2338 behind = skullPos;
        class_2680 skullstate = world.method_8320(skullPos);
        // A block without the sixteen-step rotation property cannot start the structure.
        if (!skullstate.method_28498(class_2741.field_12532)) return;
        int rotation = skullstate.method_11654(class_2741.field_12532);
        class_2350 facing = convertRotationToDirection(rotation);
        // Vérifie que la tête fait face à un bloc d'air posé sur le bloc central
        if (facing!=null){
            // The skull must face an air block sitting on the required centre block; any other
            // state ends the attempt.
            behind = skullPos.method_10093(facing);
            if(!world.method_8320(behind).method_27852(class_2246.field_10124)) return;
            center = behind.method_10074();
            if(!world.method_8320(center).method_27852(class_2246.field_10102)) return;
        }

        System.out.println("center" + world.method_8320(center).method_26204());
        System.out.println("behind" + world.method_8320(behind).method_26204());

        // checkHead steps against the given direction, so this call checks the field_11035 side of
        // the air block for rotation 8, and likewise for the other three sides.
        if (!checkHead(world, behind, class_2350.field_11043, 8)) valid = false;
        if (!checkHead(world, behind, class_2350.field_11035, 0)) valid = false;
        if (!checkHead(world, behind, class_2350.field_11034, 12)) valid = false;
        if (!checkHead(world, behind, class_2350.field_11039, 4)) valid = false;
        if (!valid) return;

        // Destruction du bloc central

        world.method_22352(center, false);
        // Blocs autour du centre
        for (class_2350 d : class_2350.class_2353.field_11062)
            world.method_22352(center.method_10093(d), false);

        world.method_22352(center, false);
        // Têtes autour
        for (class_2350 d : class_2350.class_2353.field_11062)
            world.method_22352(behind.method_10093(d), false);

        // Spawn du Whiter
        WhiterEntity whiter = ModEntities.WHITER.method_5883(world);
        if (whiter == null) return;
        // Centred on the block's x and z, with its feet at the y of the centre block that was just
        // broken.
        whiter.method_24203(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5);
        world.method_8649(whiter);
    }

    /**
     * True only if the block one step opposite dir is the skull block with exactly this rotation.
     * For example, dir field_11034 with 12 checks the field_11039 neighbour.
     */
    private static boolean checkHead(class_3218 world, class_2338 center, class_2350 dir, int rotation) {
        class_2338 pos = center.method_10093(dir.method_10153());
        class_2680 state = world.method_8320(pos);
        if (!state.method_27852(class_2246.field_10481)) return false;
        if (!state.method_28498(class_2741.field_12532))
            return false;
        return state.method_11654(class_2741.field_12532) == rotation;
    }

    /**
     * Groups the 0 to 15 rotation into bands: 2-5 gives field_11039, 6-9 field_11043, 10-13
     * field_11034, and 14, 15, 0 and 1 field_11035.
     */
    private static class_2350 convertRotationToDirection(int rotation) {
        // Retourne la Direction correspondant à la rotation (0-15)
        return  rotation < 14 && rotation > 1 ? rotation >= 2 && rotation <= 5 ? class_2350.field_11039 :
                rotation >= 6 && rotation <= 9 ? class_2350.field_11043 :
                        rotation >= 10 && rotation <= 13 ? class_2350.field_11034 : class_2350.field_11035 : class_2350.field_11035;
    }
}
