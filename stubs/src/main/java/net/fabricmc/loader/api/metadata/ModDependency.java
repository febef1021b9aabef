// Stand-in for Fabric's ModDependency.
package net.fabricmc.loader.api.metadata;

public interface ModDependency {
    Kind getKind();

    String getModId();

    enum Kind {
        DEPENDS("depends"),
        RECOMMENDS("recommends"),
        SUGGESTS("suggests"),
        CONFLICTS("conflicts"),
        BREAKS("breaks");

        private final String key;

        Kind(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
