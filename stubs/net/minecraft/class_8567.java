// Minecraft stand-in: LootContextParameterSet; the stand-in tables read no parameter.
package net.minecraft;

public class class_8567 {
	public static class class_8568 {
		public class_8568(class_3218 world) {
		}

		public <T> class_8568 method_51874(class_169<T> parameter, T value) {
			return this;
		}

		public <T> class_8568 method_51877(class_169<T> parameter, T value) {
			return this;
		}

		/**
		 * Checks no required parameter; Minecraft's build throws when one is missing.
		 */
		public class_8567 method_51875(class_176 type) {
			return new class_8567();
		}
	}
}
