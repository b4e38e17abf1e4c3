// Stand-in for the game's codec library class com.mojang.datafixers.Products: only what this mod calls.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Groups of record fields; {@code apply} turns a group into a builder for the whole record. */
@SuppressWarnings("unchecked")
public final class Products {
    private Products() {
    }

    public record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        /**
         * The Applicative instance is ignored here; the fields are joined by
         * RecordCodecBuilder.combine, whereas the library's apply goes through that instance.
         */
        public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
            return build(List.of(t1, t2), a -> function.apply((T1) a[0], (T2) a[1]));
        }
    }

    public record P3<F extends K1, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> function) {
            return build(List.of(t1, t2, t3), a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }
    }

    public record P4<F extends K1, T1, T2, T3, T4>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function4<T1, T2, T3, T4, R> function) {
            return build(List.of(t1, t2, t3, t4),
                    a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }
    }

    public record P5<F extends K1, T1, T2, T3, T4, T5>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4,
                                                       App<F, T5> t5) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
            return build(List.of(t1, t2, t3, t4, t5),
                    a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
        }
    }

    private static <F extends K1, R> App<F, R> build(List<? extends App<F, ?>> fields, Function<Object[], R> function) {
        return (App<F, R>) (App<?, R>) RecordCodecBuilder.combine(fields, function);
    }
}
