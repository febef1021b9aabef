// Stand-in for Fabric Loader's Mixin logger.
package net.fabricmc.loader.impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

public class MixinLogger extends LoggerAdapterAbstract {
    static final List<String> LOGGED = new CopyOnWriteArrayList<>();

    public MixinLogger(String name) {
        super(name);
    }

    @Override public String getType() { return "stderr"; }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        FormattedMessage formatted = new FormattedMessage(message, params);
        record(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        record(level, message, t);
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing " + t, t);
        return t;
    }

    private void record(Level level, String message, Throwable t) {
        // Levels below WARN are dropped, and an ERROR or FATAL line also fails the run through
        // MixinAgent, unlike Fabric's logger, which only logs it.
        if (level.compareTo(Level.WARN) > 0) return;
        String line = level + " [" + getId() + "] " + message;
        LOGGED.add(line);
        System.err.println("[mixin] " + line);
        if (t != null) t.printStackTrace();
        if (level != Level.WARN) MixinAgent.fail(line, null);
    }
}
