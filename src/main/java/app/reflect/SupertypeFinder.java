/*
 * Supplies neighbours to a Traversal by casting each node to ReflectedType and returning
 * KClasses.b for it; a single shared INSTANCE holds no state.
 */
package app.reflect;

import app.graph.Traversal;
import app.reflection.ReflectedType;

import kotlin.reflect.full.KClasses;

public class SupertypeFinder implements Traversal.Neighbors {
    public static final SupertypeFinder INSTANCE = new SupertypeFinder();

    @Override
    public Iterable neighbors(Object o) {
        return KClasses.b((ReflectedType)o);
    }
}
