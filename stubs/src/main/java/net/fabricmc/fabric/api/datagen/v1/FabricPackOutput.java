// Stand-in for Fabric's FabricPackOutput.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricPackOutput {
    private final Path outputFolder;

    public FabricPackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() { return outputFolder; }
}
