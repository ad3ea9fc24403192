#!/usr/bin/env bash
# Compiles the tree (or the files given) with javac into a folder of its own, to see what is
# still missing without touching Maven's target/classes. Needs one `mvn -B generate-sources` first.
# usage: tools/check-compile.sh OUTDIR [file.java ...]   (no files: every .java of src/main/java and stubs)
set -uo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
out="$(mkdir -p "$1" && cd "$1" && pwd)"; shift
target="$base/target"
rm -rf "$out/r" "$out/classes" "$out/pinned"
mkdir -p "$out/r" "$out/classes"
python3 "$base/tools/pin-ids.py" "$base/src/main/java/com/dorrelin/ajapp/R.java" "$base/src/main/res" "$out/pinned"
args=(package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$out/pinned" -S "$base/src/main/res")
packages=()
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" --extra-packages "$extra" -F "$out/resources.ap_" || { echo "aapt failed"; exit 1; }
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
