// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class CreativeModeTabs {
    public static final CreativeModeTab FUNCTIONAL_BLOCKS = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
        Identifier.withDefaultNamespace("functional_blocks"), new CreativeModeTab.Builder()
            .title(Component.translatable("itemGroup.functional"))
            .icon(() -> new ItemStack(Items.ANVIL))
            .displayItems((parameters, output) -> {
                // Only the three anvils are listed here, while the game's functional blocks tab
                // holds many more items.
                output.accept(Items.ANVIL);
                output.accept(Items.CHIPPED_ANVIL);
                output.accept(Items.DAMAGED_ANVIL);
            })
            .build());

    private CreativeModeTabs() {
    }

    public static void buildAllTabContents(CreativeModeTab.ItemDisplayParameters parameters) {
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.buildContents(parameters);
    }

    public static void buildAllTabContents() {
        buildAllTabContents(new CreativeModeTab.ItemDisplayParameters(true));
    }
}
