// Stand-in for Minecraft's SynchedEntityData: an entity's typed data slots.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public final class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Object owner;
    private final Map<Integer, Object> values;
    private final Map<Integer, EntityDataAccessor<?>> accessors;

    private SynchedEntityData(Object owner, Map<Integer, Object> values, Map<Integer, EntityDataAccessor<?>> accessors) {
        this.owner = owner;
        this.values = values;
        this.accessors = accessors;
    }

    /**
     * Ids have no upper limit in this stub, while Minecraft rejects ids above 254.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = nextId(owner);
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int nextId(Class<?> type) {
        Integer own = NEXT_ID.get(type);
        if (own != null) return own;
        return type.getSuperclass() == null ? 0 : nextId(type.getSuperclass());
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        check(accessor);
        return (T) values.get(accessor.id());
    }

    /**
     * Only stores the value. Minecraft's set also marks the slot dirty and notifies the owning
     * entity when the value changes.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        check(accessor);
        values.put(accessor.id(), value);
    }

    public void assignValues(SynchedEntityData from) {
        values.putAll(from.values);
    }

    private void check(EntityDataAccessor<?> accessor) {
        if (!accessor.equals(accessors.get(accessor.id()))) {
            throw new IllegalArgumentException("Data slot " + accessor.id() + " not defined for " + owner.getClass().getName());
        }
    }

    public static final class Builder {
        private final Object owner;
        private final Map<Integer, Object> values = new HashMap<>();
        private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();

        public Builder(Object owner) {
            this.owner = owner;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (accessors.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Duplicate data slot " + accessor.id() + " for " + owner.getClass().getName());
            }
            accessors.put(accessor.id(), accessor);
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(owner, values, accessors);
        }
    }
}
