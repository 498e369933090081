#!/usr/bin/env python3
"""placeholder-png.py OUT.png RRGGBB [SIZE] [circle|square]: writes a small solid placeholder shape (no art is drawn or fetched)."""
import struct, sys, zlib

out, colour = sys.argv[1], bytes.fromhex(sys.argv[2])
size = int(sys.argv[3]) if len(sys.argv) > 3 else 48
shape = sys.argv[4] if len(sys.argv) > 4 else "circle"
rows = b""
for y in range(size):
    rows += b"\0"
    for x in range(size):
        inside = shape == "square" or (x - size / 2 + .5) ** 2 + (y - size / 2 + .5) ** 2 <= (size / 2 - 2) ** 2
        rows += colour + (b"\xff" if inside else b"\0")
def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
png += chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b"")
open(out, "wb").write(png)
