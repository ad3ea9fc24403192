#!/usr/bin/env bash
# Compiles the tree (or the files given) with javac into a folder of its own, to see what is
# still missing without touching Maven's target/classes. Needs one `mvn -B generate-sources` first.
# usage: tools/check-compile.sh OUTDIR [file.java ...]   (no files: every .java of src/main/java and stubs)
set -uo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
out="$(mkdir -p "$1" && cd "$1" && pwd)"; shift
target="$base/target"
rm -rf "$out/classes"
mkdir -p "$out/classes"
bash "$base/tools/aapt-res.sh" "$base" "$out/pinned" "$out/r" "$out/resources.ap_" || { echo "aapt failed"; exit 1; }
if [ $# -eq 0 ]; then
  mapfile -t files < <(find "$base/src/main/java" "$base/stubs" -name '*.java' 2>/dev/null | grep -v '/com/dorrelin/ajapp/R.java$')
else
  files=("$@")
fi
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -d "$out/classes" \
  -cp "$target/classes:$(cat "$target/classpath.txt")" \
  -sourcepath "$base/src/main/java:$base/stubs:$out/r" \
  $(find "$out/r" -name R.java) "${files[@]}" > "$out/javac.log" 2>&1
status=$?
grep -c 'error:' "$out/javac.log" | sed 's/^/errors: /'
exit $status
