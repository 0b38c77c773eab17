#!/usr/bin/env bash
# Builds the stand-in native libraries for this machine into target/native (the directory to put
# on java.library.path): libUBICAPIs.so (P2P client), libUBIENotify.so (device events),
# libUbiaDecoder31.so (video decoder) and libvoiceRecog.so (sound wave). Plain C, gcc and the JDK's
# JNI headers; usage: stubs/native/build.sh [output dir]
set -euo pipefail
cd "$(dirname "$0")"
OUT="${1:-../../target/native}"
JDK="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
INCLUDE="$JDK/include"
mkdir -p "$OUT"
for pair in UBICAPIs:p4p UBIENotify:notify UbiaDecoder31:decoder voiceRecog:voiceRecog; do
  gcc -shared -fPIC -O2 -std=c99 -Wall -I"$INCLUDE" -I"$INCLUDE/linux" \
    -o "$OUT/lib${pair%%:*}.so" "${pair##*:}.c"
done
