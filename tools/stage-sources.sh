#!/usr/bin/env bash
# The staged build: copies src/main/java into the compiled source folder, less the files and
# folders that are not yet brought into the build (pom.xml property build.notYetIn).
#   $1 = src/main/java   $2 = target/staged-java   $3 = the list, whitespace-separated paths below $1
set -euo pipefail
SRC=$1; OUT=$2; LIST=${3:-}
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a "$SRC/." "$OUT/"
for path in $LIST; do
  [ -e "$OUT/$path" ] || { echo "stage-sources: $path is not in $SRC" >&2; exit 1; }
  rm -rf "${OUT:?}/$path"
done
