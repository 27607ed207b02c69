/*
 * Supplies neighbours to a Traversal: each node is cast to KClass and passed with the stored owner
 * to KClasses.c, whose result is returned.
 */
package app.reflect;

import app.graph.Traversal;
import app.reflection.ReflectedOwner;

import kotlin.reflect.KClass;
import kotlin.reflect.full.KClasses;

public class MemberFinder implements Traversal.Neighbors {
    public final ReflectedOwner owner;

    public MemberFinder(ReflectedOwner owner) {
        this.owner = owner;
    }

    @Override
    public Iterable neighbors(Object o) {
        return KClasses.c(owner, (KClass)o);
    }
}
