#!/bin/sh
# Starts the stand-in dedicated server with the mod (./start.sh), or the data generator (./start.sh datagen).
# Build first: mvn -q -B -DskipTests package. The working folder is this one (config/ is written here).
cd "$(dirname "$0")" || exit 1
if [ "${1:-server}" = datagen ]; then set -- datagen src/main/generated; else set -- server; fi
exec java -javaagent:stubs/target/stubs.jar -Dmixin.env.side=SERVER \
    -cp "mod/target/classes:$(cat mod/target/runtime-classpath.txt)" net.fabricmc.loader.impl.Launcher "$@"
