#!/usr/bin/env bash
# javac-all.sh OUTDIR [--included]: compile the tree's Java (src/main/java, stubs/java, generated R)
# into OUTDIR without Maven and print javac's errors. With --included, only the files the pom builds.
# Needs target/classes (AAR classes), target/cp.txt and target/generated-sources/r from the lead's build.
set -uo pipefail
cd "$(dirname "$0")/.."
OUT="${1:?outdir}"; MODE="${2:-}"
rm -rf "$OUT"; mkdir -p "$OUT"
{ find src/main/java stubs/java target/generated-sources/r -name '*.java' 2>/dev/null | grep -v '/[A-Za-z_]*\.[0-9]*\.java$'; } > "$OUT/.all"
if [ "$MODE" = --included ]; then
  python3 tools/excludes.py filter < "$OUT/.all" > "$OUT/.srcs"
else
  grep -v -f tools/never-built.txt "$OUT/.all" > "$OUT/.srcs"
fi
CP="target/classes:$(cat target/cp.txt)"
[ -d target/kotlin-classes ] && CP="target/kotlin-classes:$CP"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -implicit:none -sourcepath "" \
  -cp "$CP" -d "$OUT" @"$OUT/.srcs" 2>&1 | grep -v '^Note:'
