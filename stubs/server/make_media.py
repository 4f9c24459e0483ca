#!/usr/bin/env python3
"""Makes the small media files that the server stand-in serves under /files/ (run from anywhere).
The WAV tones and the cover are written here; the MP4 clip needs ffmpeg."""
import math, os, shutil, struct, subprocess, wave, zlib

out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data", "files")
os.makedirs(out, exist_ok=True)

for name, freq in (("music_tone_a.wav", 440), ("music_tone_b.wav", 660)):
    with wave.open(os.path.join(out, name), "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(1)
        w.setframerate(8000)
        w.writeframes(bytes(int(128 + 100 * math.sin(2 * math.pi * freq * i / 8000)) for i in range(8000)))


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))


# a 64x64 solid slate-blue cover
rows = b"".join(b"\0" + bytes((70, 90, 140)) * 64 for _ in range(64))
with open(os.path.join(out, "cover.png"), "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 64, 64, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))

if shutil.which("ffmpeg"):
    subprocess.run(["ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=teal:s=64x64:d=1:r=10",
                    "-f", "lavfi", "-i", "sine=frequency=523:duration=1", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                    "-c:a", "aac", "-b:a", "32k", "-shortest", os.path.join(out, "movie_clip.mp4")], check=True)
