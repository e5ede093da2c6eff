// Stand-in of Minecraft's EntityType: makes entities of one kind and size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public final float width, height;
    /**
     * Set by the attribute event stub; the game keeps attributes in a separate registry, not on
     * the type.
     */
    public AttributeSupplier attributes;
    private final EntityFactory<T> factory;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width, height;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The stand-in's one client sees the whole level, so no range is kept. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height, id);
        }
    }
}
