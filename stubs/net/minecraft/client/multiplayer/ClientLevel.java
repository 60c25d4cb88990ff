// Stand-in for Minecraft's client level: the entities, by id.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private int nextId = 1;

    public int addEntity(Entity entity) {
        // The game's level keys entities by their own ids; here they are numbered from 1.
        entities.put(nextId, entity);
        return nextId++;
    }

    public Entity removeEntity(int id) {
        Entity entity = entities.remove(id);
        if (entity != null) {
            entity.discard();
        }
        return entity;
    }

    public Iterable<Entity> entitiesForRendering() {
        return entities.values();
    }
}
