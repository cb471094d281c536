package ir.tapsell.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import ir.tapsell.moshi.TapsellMoshi;

import org.junit.Test;

public class TimeAndJsonTest {
    @Test
    public void timeConvertsUnitsAndSubtracts() {
        assertEquals(5_000L, TimeKt.seconds(5).toMillis());
        assertEquals(TimeKt.minutes(2), TimeKt.seconds(120));
        assertEquals(TimeKt.minutes(180), TimeKt.hours(3));
        assertEquals(TimeKt.hours(48), TimeKt.days(2));
        // 1 s minus 750 ms leaves 250 ms.
        assertEquals(TimeKt.millis(250), TimeKt.seconds(1).minus(TimeKt.millis(750)));
        long before = System.currentTimeMillis();
        long now = TimeKt.now().toMillis();
        // now() follows the wall clock, within 1 s of System.currentTimeMillis().
        assertEquals(before, now, 1_000);
    }

    @Test
    public void timeIsWrittenInMillisOrInItsQualifiersUnit() throws Exception {
        Moshi moshi = new TapsellMoshi().getMoshi();
        // Without a qualifier, a Time is written in millis: 90 s -> "90000".
        assertEquals("90000", moshi.adapter(Time.class).toJson(TimeKt.seconds(90)));
        // A unit qualifier writes and reads in its own unit: 3 min -> "3", and "120" read as
        // minutes is 2 h.
        JsonAdapter<Time> minutes = moshi.adapter(Time.class, Minutes.class);
        assertEquals("3", minutes.toJson(TimeKt.minutes(3)));
        assertEquals(TimeKt.hours(2), minutes.fromJson("120"));
        assertEquals(TimeKt.days(1), moshi.adapter(Time.class, Days.class).fromJson("1"));
        assertEquals(TimeKt.hours(1), moshi.adapter(Time.class, Hours.class).fromJson("1"));
    }

    static abstract class Shape {}
    static class Circle extends Shape { int radius; }
    static class Square extends Shape { int side; }
    /**
     * These are registered as instances, not classes. They are written as the label alone and read
     * back as the very same object.
     */
    static final Shape NONE = new Shape() {};
    static final Shape UNKNOWN = new Shape() {};

    @Test
    public void runtimeFactoryPicksTheSubtypeByItsLabel() throws Exception {
        RuntimeJsonAdapterFactory<Shape> factory = RuntimeJsonAdapterFactory.Companion.of(Shape.class, "kind")
            .registerSubtype(Circle.class, "CIRCLE")
            .registerSubtype(NONE, "NONE");
        JsonAdapter<Shape> shapes = new Moshi.Builder().add(factory).build().adapter(Shape.class);
        Circle circle = new Circle();
        circle.radius = 4;
        // The label is written first but is found anywhere when reading.
        assertEquals("{\"kind\":\"CIRCLE\",\"radius\":4}", shapes.toJson(circle));
        assertEquals(4, ((Circle) shapes.fromJson("{\"radius\":4,\"kind\":\"CIRCLE\"}")).radius);
        assertEquals("{\"kind\":\"NONE\"}", shapes.toJson(NONE));
        assertSame(NONE, shapes.fromJson("{\"kind\":\"NONE\"}"));
        // Neither an unregistered label nor an unregistered subtype is accepted.
        assertThrows(JsonDataException.class, () -> shapes.fromJson("{\"kind\":\"SQUARE\",\"side\":1}"));
        assertThrows(JsonDataException.class, () -> shapes.toJson(new Square()));

        factory.registerDefaultSubtype(UNKNOWN);
        // A Moshi built from the factory after the default was added maps every unknown label to
        // UNKNOWN.
        JsonAdapter<Shape> withDefault = new Moshi.Builder().add(factory).build().adapter(Shape.class);
        assertSame(UNKNOWN, withDefault.fromJson("{\"kind\":\"SQUARE\",\"side\":1}"));
    }
}
