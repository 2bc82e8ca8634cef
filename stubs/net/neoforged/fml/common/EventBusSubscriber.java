// Stand-in for NeoForge, written for Chiseled Roofs from the calls the mod makes.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

/** Marks a class whose static event methods the loader registers on the mod bus, on the given sides. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /**
     * Both members must be given, unlike NeoForge, where each has a default.
     */
    String modid();

    Dist[] value();
}
