/*
 * Calls the Test plug-in's bcadmain directly, with no form, and expects a radius text with upper
 * and lower tolerances, all gathered into the group made last.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

class RadiusTest {
    @org.junit.jupiter.api.Test
    void testPluginDrawsRadiusWithTolerances() {
        int before = Drive.last();
        new Test().bcadmain(1);
        assertEquals(List.of("125,26", "+0,26", "-0,26"), Drive.textsAfter(before));
        Host.Entity group = Host.get(Drive.last());
        assertEquals("group", group.type);
        assertTrue(group.members.length > 1);
    }
}
