package koin.viewmodel

import android.os.Bundle
import androidx.lifecycle.n0_2
import androidx.lifecycle.p0_2
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

fun <T : n0_2> createViewModelFactory(
    owner: () -> qk.a_2,
    clazz: KClass<T>,
    qualifier: zk.a_2?,
    extrasProducer: (() -> yk.a_2)?,
    state: (() -> Bundle)?,
    scope: Scope
): p0_2.b_2 {
    // The owner lambda is called once, so the store owner and extras come from the same instance.
    val owner = owner()
    val storeOwner = owner.b()
    val extras = owner.a()
    return qk.c_2.a(
        scope,
        qk.b_2(clazz, qualifier, state, extrasProducer, storeOwner, extras)
    )
}
