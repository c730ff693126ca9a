// Stand-in for WFC's com.ms.wfc.io.MemoryStream: a growing byte buffer with a position; ints are
// four bytes each.
package com.ms.wfc.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MemoryStream {
    private ByteBuffer data = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
    private int length;

    public void writeInt(int v) {
        if (data.position() + 4 > data.capacity()) {
            ByteBuffer bigger = ByteBuffer.allocate(data.capacity() * 2).order(ByteOrder.LITTLE_ENDIAN);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
        data.putInt(v);
        length = Math.max(length, data.position());
    }

    public long getLength() {
        return length;
    }

    public void setPosition(long pos) {
        data.position((int) pos);
    }

    public int[] readInts(int count) {
        int[] out = new int[count];
        for (int i = 0; i < count; i++) out[i] = data.getInt();
        return out;
    }
}
