#!/bin/sh
# explode-aars.sh AAR_DIR WORK_DIR CLASSES_DIR
# For each AAR: take classes.jar (and libs/*.jar) and extract its classes into CLASSES_DIR;
# its res/, R.txt and manifest stay in WORK_DIR/<name> for tools/aapt-res.sh.
# Only the JDK's jar tool is used. Re-runs skip AARs already done (WORK_DIR/<name> exists).
set -e
aars=$(cd "$1" && pwd); mkdir -p "$2" "$3"; work=$(cd "$2" && pwd); out=$(cd "$3" && pwd)
for f in "$aars"/*.aar; do
  n=$(basename "$f" .aar); d="$work/$n"
  [ -d "$d" ] && continue
  mkdir -p "$d"; (cd "$d" && jar xf "$f" classes.jar libs res R.txt AndroidManifest.xml)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "$j"); fi
  done
done
