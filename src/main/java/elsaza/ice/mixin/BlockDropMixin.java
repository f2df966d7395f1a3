/*
 * Swaps each stack dropped through class_2248's static method_9577 for a stack of the same count
 * of a random item from Modbyic3y.getRandomDropItem. The head injection cancels the original call
 * only after its guards pass, so the skipped cases drop normally.
 */
package elsaza.ice.mixin;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import elsaza.ice.Modbyic3y;

@Mixin(class_2248.class)
public class BlockDropMixin {
	@Inject(
			method = "method_9577(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1799;)V",
			at = @At("HEAD"),
			cancellable = true
	)
	private static void randomdrops$replaceWithRandom(class_1937 level, class_2338 pos, class_1799 stack, CallbackInfo ci) {
		if (level.method_8608()) {
			return;
		}
		// Spawning the entity needs a class_3218, so any other level type falls through to the
		// normal drop.
		if (!(level instanceof class_3218 serverLevel)) {
			return;
		}

		// Leave stacks of the empty item alone
		if (stack.method_31574(class_1802.field_8840)) {
			return;
		}

		// Prevent vanilla drop
		ci.cancel();

		class_1792 randomItem = Modbyic3y.getRandomDropItem();
		// The count is clamped to at least one, so a stack reporting 0 still yields one random
		// item.
		int count = Math.max(stack.method_7947(), 1);
		class_1799 randomStack = new class_1799(randomItem, count);

		// Adding 0.5 centres the entity in the block: position (2, 64, -3) spawns it at (2.5,
		// 64.5, -2.5).
		class_1542 itemEntity = new class_1542(
				serverLevel,
				pos.method_10263() + 0.5,
				pos.method_10264() + 0.5,
				pos.method_10260() + 0.5,
				randomStack
		);
		serverLevel.method_8649(itemEntity);
	}
}
